// Stand-in for a Minecraft server's console, not the real server: it loads the plug-in whose
// plugin.yml is on its class path, with data folder plugins/<name>, enables it, and carries out
// one line at a time (README.md lists them). It prints what players see, not a real client.
package standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import me.clip.placeholderapi.PlaceholderAPI;

public class Console {
    static {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%6$s%n");
    }

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final Server server;
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            server.print("[Console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    /** Loads and enables the plug-in, in the folder the program runs in. */
    public Console() throws IOException, ReflectiveOperationException {
        server = new Server(new PrintStream(printed, true, "UTF-8"));
        Bukkit.setServer(server);
        PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File("plugins", description.getName()));
        server.getPluginManager().enable("PlaceholderAPI");
        // The plug-in counts as enabled only after onEnable returns; Bukkit marks it enabled
        // first, so isPluginEnabled on its own name is false during onEnable here.
        plugin.onEnable();
        server.getPluginManager().enable(plugin.getName());
        server.print("Enabled " + plugin.getName() + " v" + description.getVersion());
    }

    /** Carries out one console line and gives what it printed. */
    public String run(String line) {
        line = line.trim();
        int space = line.indexOf(' ');
        String first = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1).trim();
        Player player = server.getPlayer(first);
        if (first.startsWith("/")) {
            dispatch(console, line.substring(1));
        } else if (first.equals("join") && !rest.isEmpty()) {
            server.getPluginManager().callEvent(new PlayerJoinEvent(server.join(rest)));
        } else if (first.equals("quit") && !rest.isEmpty()) {
            server.quit(rest);
        } else if (first.equals("op") && !rest.isEmpty()) {
            server.op(rest);
        } else if (first.equals("papi") && rest.contains(" ")) {
            String name = rest.substring(0, rest.indexOf(' '));
            server.print(PlaceholderAPI.setPlaceholders(server.getPlayer(name), rest.substring(name.length() + 1)));
        } else if (player != null && rest.startsWith("/")) {
            dispatch(player, rest.substring(1));
        } else if (player != null && rest.startsWith("chat ")) {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                server.print("<" + player.getName() + "> " + rest.substring(5));
            }
        } else if (player != null && rest.matches("click \\d+") && player.getOpenInventory() != null) {
            server.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(rest.substring(6))));
        } else if (player == null && !rest.isEmpty() && !first.matches("join|quit|op|papi")) {
            server.print(first + " is not online");
        } else {
            server.print("Lines: join <name>, quit <name>, op <name>, <name> /<command> [args], /<command> [args], "
                    + "<name> chat <text>, <name> click <slot> (with an inventory open), papi <name> <text>, stop");
        }
        return printed();
    }

    /** Disables the plug-in and gives what that printed. */
    public String stop() {
        plugin.onDisable();
        server.print("Disabled " + plugin.getName());
        return printed();
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        Command command = plugin.getCommand(words[0]);
        // A declared command with no executor is unknown here; Bukkit hands it to the plug-in's
        // own onCommand.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The result is ignored; Bukkit sends the command's usage when onCommand returns
            // false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
    }

    private String printed() {
        String text = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        printed.reset();
        return text;
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Console console = new Console();
        System.out.print(console.printed());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                System.out.print(console.run(line));
            }
        }
        System.out.print(console.stop());
    }
}
