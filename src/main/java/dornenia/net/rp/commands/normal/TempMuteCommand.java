/*
 * Mutes a player for a limited time, following TempBanCommand step by step but through
 * MuteManager. An existing mute stops the command. The count must parse as an integer between 1
 * and 499, and the unit must appear in BanUnit.getUnits(). The mute is then recorded with the
 * computed duration, the remaining words as the reason and the issuer's name. Missing arguments
 * print the usage line, and any NullPointerException is printed and answered with true.
 */
package dornenia.net.rp.commands.normal;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.enums.BanUnit;
import dornenia.net.rp.utils.MuteManager;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class TempMuteCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("reddypunishments.command.tempmute")) {
                try {
                    try {
                        // Reading args[0] with no arguments throws, and the inner handler catches
                        // it.
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                        if (MuteManager.isMuted(target.getUniqueId().toString())) {
                            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("mute.already-muted")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                            return true;
                        }
                        long value = 0;
                        try {
                            // "30" parses to 30, while "3.5" or "abc" throws a
                            // NumberFormatException and gets the number message.
                            value = Integer.parseInt(args[1]);
                        } catch (NumberFormatException ex) {
                            player.sendMessage(Utils.c("&c<time> must be a number"));
                            return true;
                        }
                        // Zero and negative counts parse but are refused here.
                        if (value <= 0) {
                            player.sendMessage(Utils.c("&c<time> must be more than 0"));
                            return true;
                        }
                        // Counts of 500 or more fall through to the "less then 500" reply.
                        if (value < 500) {
                            // If only the name and count are given, this throws, so the usage line
                            // is shown even though the earlier checks passed.
                            String unit = args[2];
                            StringBuilder builder = new StringBuilder();
                            // Reason words start at index 3, after the name, count and unit.
                            for (int i = 3; i < args.length; i++) {
                                builder.append(args[i] + " ");
                            }
                            String msg = builder.toString();
                            if (msg.isEmpty()) {
                                msg = "No Reason Specified";
                            }
                            List<String> list = BanUnit.getUnits();
                            // Matching is done on the lowercase form of the unit.
                            if (list.contains(unit.toLowerCase())) {
                                BanUnit un = BanUnit.getUnit(unit);
                                // The duration is the count times the unit's getTime() value; for
                                // example, 10 with a getTime() of 3600 gives 36000.
                                long seconds = value * un.getTime();
                                MuteManager.mute(target.getUniqueId().toString(), target.getName(), msg, seconds, player.getName());
                                // %value% and %unit% are filled from the count and the unit's
                                // getName().
                                player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("mute.temporary").replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix).replaceAll("%value%", String.valueOf(value)).replaceAll("%unit%", un.getName())));
                                return true;
                            } else {
                                player.sendMessage(Utils.c("&cInvalid unit, please use one of the following: &4s(seconds), m(minutes) ,h(hours), d(days)"));
                                return true;
                            }
                        } else {
                            player.sendMessage(Utils.c("&cPlease provide a time less then 500 "));
                            return true;
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        player.sendMessage(Utils.c("&cInvalid arguments! /tempmute <player> <time> <unit> [reason]"));
                        return true;
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
                // Reached after a NullPointerException was caught and printed.
                return true;
            }
            // Reached only when the sender lacks the permission.
            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
        }
        return true;
    }
}
