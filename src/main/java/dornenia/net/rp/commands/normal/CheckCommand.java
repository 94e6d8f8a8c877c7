/*
 * Opens a punishment menu for the sending player. The argument "global", in any case, opens
 * GlobalMenu. Any other first argument is treated as a player name, and its OfflinePlayer is
 * handed to PlayerMenu. The permission is checked before anything else, and senders that are not
 * players get no reply.
 */
package dornenia.net.rp.commands.normal;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.menus.GlobalMenu;
import dornenia.net.rp.menus.PlayerMenu;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class CheckCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (!p.hasPermission("reddypunishments.command.check")) {
                p.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
                return true;
            }
            try {
                try {
                    // The keyword test runs before any name lookup, so it takes precedence over a
                    // player whose name is "global".
                    if (args[0].equalsIgnoreCase("global")) {
                        GlobalMenu menu = new GlobalMenu();
                        menu.open(p);
                    } else {
                        OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                        PlayerMenu menu = new PlayerMenu(target);
                        menu.open(p);
                    }
                } catch (IndexOutOfBoundsException ex) {
                    p.sendMessage(Utils.c("&cInvalid arguments! /check <player>/global"));
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
        // Every path returns true, so Bukkit does not show the command's usage text.
        return true;
    }
}
