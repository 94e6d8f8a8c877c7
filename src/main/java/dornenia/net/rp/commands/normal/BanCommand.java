/*
 * Handles a permanent ban issued by a player. After the permission check, the first argument is
 * resolved to an OfflinePlayer. If BanManager reports no current ban, the remaining arguments are
 * joined into a reason and the ban is recorded with a duration of -1 and the issuer's name.
 * Replies come from the "messages" config file with %target% and %prefix% filled in, and senders
 * that are not players get no reply.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.BanManager;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class BanCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("reddypunishments.command.ban")) {
                try {
                    try {
                        // A missing first argument throws here and is caught by the
                        // IndexOutOfBoundsException handler, which prints the usage line.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                        if (!BanManager.isBanned(target.getUniqueId().toString())) {
                            StringBuilder builder = new StringBuilder();
                            // Each word after the name gets a trailing space, so "/ban Steve
                            // griefing spawn" gives the reason "griefing spawn ".
                            for (int i = 1; i < args.length; i++) {
                                builder.append(args[i] + " ");
                            }
                            String msg = builder.toString();
                            // The reason is empty only when no words follow the name.
                            if (msg.isEmpty()) {
                                msg = "No Reason Given";
                            }
                            // -1 is the duration passed for a permanent ban, whereas
                            // TempBanCommand passes a positive count.
                            BanManager.ban(target.getUniqueId().toString(), target.getName(), msg, -1, player.getName());
                            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("ban.permanent")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                            return true;
                        }
                        // Reached when the target is already banned; the existing ban is left
                        // unchanged.
                        player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("ban.already-banned")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                        return true;
                    } catch (IndexOutOfBoundsException ex) {
                        player.sendMessage(Utils.c("&cInvalid arguments! /ban <player> [reason]"));
                        return true;
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                return true;
            }
            // Sent only to players who lack the ban permission.
            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
        }
        return true;
    }
}
