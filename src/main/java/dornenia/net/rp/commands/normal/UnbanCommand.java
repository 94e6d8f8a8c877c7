/*
 * Lifts a ban for any sender, console included, because it uses the sender directly rather than
 * requiring a player. With the permission, the first argument is resolved to an OfflinePlayer. If
 * BanManager reports a ban, BanManager.unban is called with the UUID string and "ban.unban" is
 * sent. Otherwise "ban.not-banned" is sent and nothing changes.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.BanManager;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class UnbanCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission("reddypunishments.command.unban")) {
            try {
                try {
                    // With no argument this throws, and the usage line is sent instead.
                    OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                    if (BanManager.isBanned(target.getUniqueId().toString())) {
                        BanManager.unban(target.getUniqueId().toString());
                        sender.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("ban.unban")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                        return true;
                    }
                    sender.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("ban.not-banned")).replaceAll("%target%", target.getName()).replaceAll("%prefix%", Utils.prefix));
                    return true;
                } catch (IndexOutOfBoundsException ex) {
                    sender.sendMessage(Utils.c("&cInvalid arguments! /unban <player>"));
                    return true;
                }
            } catch (NullPointerException ex) {
                // Any NullPointerException is printed, and the command still returns true.
                ex.printStackTrace();
            }
            return true;
        }
        sender.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
        return true;
    }
}
