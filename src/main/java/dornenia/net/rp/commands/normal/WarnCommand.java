/*
 * Handles /warn. A player who holds the warn permission names a target and an optional reason, the
 * warning is stored through WarnManager, and a success message from messages.yml is sent back. The
 * console and other non-player senders get no reply, and the method always returns true, so Bukkit
 * never prints the usage line.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.Utils;
import dornenia.net.rp.utils.WarnManager;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class WarnCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("reddypunishments.command.warn")) {
                try {
                    try {
                        // With no target given, args[0] throws IndexOutOfBoundsException, and the
                        // inner catch turns that into the usage message.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                        StringBuilder builder = new StringBuilder();
                        // Joins the words after the name, each followed by a space, so "/warn Alex
                        // spam bot" gives "spam bot " with a trailing space. With no words, msg
                        // stays empty and the default reason is used.
                        for (int i = 1; i < args.length; i++) {
                            builder.append(args[i] + " ");
                        }
                        String msg = builder.toString();
                        if (msg.isEmpty()) {
                            msg = "No Reason Specified";
                        }
                        WarnManager.warn(target.getUniqueId().toString(), target.getName(), msg, player.getName());
                        player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("warn.success")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                        return true;
                    } catch (IndexOutOfBoundsException ex) {
                        player.sendMessage(Utils.c("&cInvalid arguments! /warn <player> [reason]"));
                        return true;
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                return true;
            }
            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
        }
        return true;
    }
}
