// Stand-in for the Bukkit server, not the real one: it keeps the online players and the ops,
// prints what a player would see, and acts as the BungeeCord proxy for a KickPlayer message.
package org.bukkit;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public class Server {
    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();

    public Server(PrintStream out) {
        this.out = out;
    }

    public String getVersion() {
        return "git-StandIn (MC: 1.16.5)";
    }

    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    /**
     * Matches the exact name only, ignoring case; Bukkit's getPlayer also falls back to an online
     * player whose name starts with the text.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /** An online player, else an offline one with the offline-mode UUID of that name. */
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayer(name);
        return player != null ? player : new OfflinePlayer(name);
    }

    public Player join(String name) {
        Player player = new Player(this, name);
        players.put(name.toLowerCase(), player);
        print(name + " joined the game");
        return player;
    }

    public void quit(String name) {
        if (players.remove(name.toLowerCase()) != null) {
            print(name + " left the game");
        }
    }

    public void op(String name) {
        ops.add(name.toLowerCase());
        print("Made " + name + " a server operator");
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    public void kick(Player player, String message) {
        players.remove(player.getName().toLowerCase());
        print(player.getName() + " was kicked: " + message);
    }

    /** What the proxy does with a BungeeCord message: KickPlayer, name, text kicks that player. */
    public void proxy(byte[] message) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        if (in.readUTF().equals("KickPlayer")) {
            Player target = getPlayer(in.readUTF());
            String text = in.readUTF();
            if (target != null) {
                kick(target, text);
            }
        }
    }

    /** Prints a line as a client shows it, without the colour codes. */
    public void print(String line) {
        out.println(line.replaceAll("(?i)\u00a7[0-9a-fk-orx]", ""));
    }
}
