/*
 * Handles a permanent mute issued by a player, mirroring BanCommand but using MuteManager. The
 * first argument is resolved to an OfflinePlayer. If MuteManager reports no current mute, the
 * remaining arguments become the reason and the mute is recorded with a duration of -1 and the
 * issuer's name. Replies come from the "messages" config with %target% and %prefix% filled in;
 * senders that are not players get no reply.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.MuteManager;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class MuteCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("reddypunishments.command.mute")) {
                try {
                    try {
                        // A missing first argument throws here and is answered by the usage line
                        // in the handler below.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                        if (!MuteManager.isMuted(target.getUniqueId().toString())) {
                            StringBuilder builder = new StringBuilder();
                            // "/mute Steve spam" gives the reason "spam " with its trailing space.
                            for (int i = 1; i < args.length; i++) {
                                builder.append(args[i] + " ");
                            }
                            String msg = builder.toString();
                            if (msg.isEmpty()) {
                                msg = "No Reason Specified";
                            }
                            // -1 is passed as the duration here, unlike the positive count that
                            // TempMuteCommand passes.
                            MuteManager.mute(target.getUniqueId().toString(), target.getName(), msg, -1, player.getName());
                            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("mute.permanent")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                            return true;
                        }
                        // Reached when the target is already muted; nothing is changed.
                        player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("mute.already-muted")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                        return true;
                    } catch (IndexOutOfBoundsException ex) {
                        player.sendMessage(Utils.c("&cInvalid arguments! /mute <player> [reason]"));
                        return true;
                    }
                } catch (NullPointerException ex) {
                    // Any NullPointerException is printed, and the command still returns true.
                    ex.printStackTrace();
                }
                return true;
            }
            // Sent only to players lacking the mute permission.
            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
        }
        return true;
    }
}
