/*
 * Handles two player-only subcommands. "help" prints a fixed list of the plugin's commands.
 * "reload" reloads the configuration files and confirms with the "normal.reload" message. Each
 * subcommand is gated by its own permission, and a player without it gets no reply at all.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class HelpCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // With no arguments the command does nothing, and this return also keeps args[0] below
            // from being read on an empty array.
            if (args.length == 0) {
                return true;
            }
            // The help list is hard-coded here rather than read from the "messages" file, so it
            // does not change on reload.
            if (args[0].equalsIgnoreCase("help") && player.hasPermission("reddypunishments.command.help")) {
                player.sendMessage(Utils.c("&7-=-=-=-=&cReddyPunishments&7-=-=-=-="));
                player.sendMessage(Utils.c("&7/ban <target> <reason> &3- &cBan someone"));
                player.sendMessage(Utils.c("&7/tempban <target> <time> <unit> <reason> &3- &cTempban someone"));
                player.sendMessage(Utils.c("&7/unban <target> &3- &cUnban someone"));
                player.sendMessage(Utils.c("&7/mute <target> <reason> &3- &cMute someone"));
                player.sendMessage(Utils.c("&7/tempmute <target> <time> <unit> <reason> &3- &cTempmute someone"));
                player.sendMessage(Utils.c("&7/unmute <target> &3- &cUnmute someone"));
                player.sendMessage(Utils.c("&7/check <player>/global &3- &cCheck the history of someone/check who is banned/muted"));
                player.sendMessage(Utils.c("&7/rp reload &3- &cReloads almost all files"));
                player.sendMessage(Utils.c("&7Use /help <commandname> to get an example of the command"));
                player.sendMessage(Utils.c("&7-=-=-=-=&cReddyPunishments&7-=-=-=-="));
            }
            if (args[0].equalsIgnoreCase("reload") && player.hasPermission("reddypunishments.command.reload")) {
                // Bukkit's own config is reloaded first and the config manager's files next. As a
                // result, the confirmation below is read from the freshly loaded "messages" file.
                ReddyPunishments.getPlugin().reloadConfig();
                ReddyPunishments.getPlugin().getConfigManager().reloadFiles();
                player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.reload")).replaceAll("%prefix%" , Utils.prefix));
            }
        }
        // Every path returns true, so Bukkit does not print the usage text for this command.
        return true;
    }
}
