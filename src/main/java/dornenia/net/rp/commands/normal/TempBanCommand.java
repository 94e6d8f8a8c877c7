/*
 * Bans a player for a limited time using four arguments: name, count, unit and an optional reason.
 * The checks run in a fixed order. An existing ban stops the command first. Then the count must
 * parse as an integer, be above 0 and below 500, and the unit must be in BanUnit.getUnits(). Only
 * after all of these pass is the duration computed and passed to BanManager.ban with the issuer's
 * name. Unlike the other commands here, this one catches only IndexOutOfBoundsException.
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
import dornenia.net.rp.utils.BanManager;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class TempBanCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("reddypunishments.command.tempban")) {
                try {
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                    if (BanManager.isBanned(target.getUniqueId().toString())) {
                        player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("ban.already-banned")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                        return true;
                    }
                    long value = 0;
                    try {
                        // Integer.parseInt rejects text like "1.5" or "ten" with a
                        // NumberFormatException, handled just below.
                        value = Integer.parseInt(args[1]);
                    } catch (NumberFormatException ex) {
                        player.sendMessage(Utils.c("&c<time> must be a number"));
                        return true;
                    }
                    // Negative counts such as "-5" parse fine and are stopped here.
                    if (value <= 0) {
                        player.sendMessage(Utils.c("&c<time> must be more than 0"));
                        return true;
                    }
                    // Accepted counts run from 1 to 499.
                    if (value < 500) {
                        // A missing unit throws here, after the ban check and the count checks
                        // have already run.
                        String unit = args[2];
                        StringBuilder builder = new StringBuilder();
                        for (int i = 3; i < args.length; i++) {
                            builder.append(args[i] + " ");
                        }
                        String msg = builder.toString();
                        if (msg.isEmpty()) msg = "No Reason Specified";
                        List<String> list = BanUnit.getUnits();
                        // The unit is matched in lowercase, so "M" is accepted when "m" is listed.
                        if (list.contains(unit.toLowerCase())) {
                            BanUnit un = BanUnit.getUnit(unit);
                            // The duration is the count times the unit's getTime() value, computed
                            // in long arithmetic; for example, 30 with a getTime() of 60 gives
                            // 1800.
                            long seconds = value * un.getTime();
                            BanManager.ban(target.getUniqueId().toString(), target.getName(), msg, seconds, player.getName());
                            // In this reply, the placeholders are replaced before Utils.c is
                            // applied. %value% and %unit% are also filled from the count and the
                            // unit's getName().
                            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("ban.temporary").replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix).replaceAll("%value%", String.valueOf(value)).replaceAll("%unit%", un.getName())));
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
                    player.sendMessage(Utils.c("&cInvalid arguments! /tempban <player> <time> <unit> [reason]"));
                    return true;
                }
            }
            // Reached only without the permission, since every path inside the permission branch
            // returns.
            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
        }
        return true;
    }
}
