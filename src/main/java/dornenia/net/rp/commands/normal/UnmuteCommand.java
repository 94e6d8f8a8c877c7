/*
 * Handles the unmute command for senders with the unmute permission. The first argument names a
 * player, whose UUID string is checked with MuteManager.isMuted. A muted player is unmuted and the
 * sender gets the "mute.unmute" text; otherwise the sender gets "mute.not-muted". Both texts come
 * from the "messages" config file with %target% and %prefix% filled in. A missing argument or a
 * missing permission gets its own reply.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.MuteManager;
import dornenia.net.rp.utils.Utils;

public class UnmuteCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.hasPermission("reddypunishments.command.unmute")) {

            try {

                try {
                    // With no arguments, args[0] throws, and the IndexOutOfBoundsException handler
                    // below answers with the usage text.
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);

                    if(MuteManager.isMuted(target.getUniqueId().toString())) {
                        MuteManager.unmute(target.getUniqueId().toString());
                        sender.sendMessage(Utils.c(
                                ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("mute.unmute")
                                        .replaceAll("%target%", target.getName())
                                        .replaceAll("%prefix%", Utils.prefix)
                        ));

                        return true;
                    }

                    sender.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("mute.not-muted"))
                    .replaceAll("%target%", target.getName())
                    .replaceAll("%prefix%", Utils.prefix));

                    return true;

                } catch(IndexOutOfBoundsException ex) {
                    sender.sendMessage(Utils.c("&cInvalid arguments! /unmute <player>"));
                    return true;
                }

            } catch(NullPointerException ex) {
                ex.printStackTrace();
                return true;
            }

        }

        // Reached only when the permission check fails. Every path returns true, so Bukkit never
        // adds its own usage message.
        sender.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
        return true;
    }
}
