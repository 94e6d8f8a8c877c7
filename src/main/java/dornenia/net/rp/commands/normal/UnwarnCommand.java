/*
 * Removes one warning from a player by its numeric ID. The first argument names the player and the
 * second must parse as an int. WarnManager.hasId checks that the ID belongs to that player's UUID
 * string before WarnManager.unwarn is called with the ID alone. The outcome is reported with
 * "warn.unwarn" or "warn.id-not-found" from the messages config, with %target%, %prefix% and %id%
 * filled in. This method makes no permission check.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.Utils;
import dornenia.net.rp.utils.WarnManager;

public class UnwarnCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        try {

            try {
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                // The 0 only makes id definitely assigned; a non-numeric second argument returns
                // before id is used. For example, "/unwarn Steve abc" just gets the usage text.
                int id = 0;

                try {
                    id = Integer.parseInt(args[1]);
                } catch (NumberFormatException ex) {
                    sender.sendMessage(Utils.c("&cInvalid arguments! /unwarn <player> <id>"));
                    return true;
                }

                // unwarn receives only the ID, so this check is the one place where the ID is tied
                // to the named player.
                if (WarnManager.hasId(target.getUniqueId().toString(), id)) {
                    WarnManager.unwarn(id);
                    sender.sendMessage(Utils.c(
                            ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("warn.unwarn")
                            .replaceAll("%target%", target.getName())
                            .replaceAll("%prefix%", Utils.prefix)
                    ).replaceAll("%id%", String.valueOf(id)));
                    return true;
                } else {
                    sender.sendMessage(Utils.c(
                            ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("warn.id-not-found")
                            .replaceAll("%target%", target.getName())
                            .replaceAll("%prefix%", Utils.prefix)
                    ).replaceAll("%id%", String.valueOf(id)));

                    return true;
                }
            } catch(IndexOutOfBoundsException ex) {
                sender.sendMessage(Utils.c("&cInvalid arguments! /unwarn <player> <id>"));
                return true;
            }

        } catch(NullPointerException ex) {
            ex.printStackTrace();
            return true;
        }

    }
}
