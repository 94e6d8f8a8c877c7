/*
 * Kicks an online player with a screen built from the "kick.kick-screen-format" entry of the
 * "formats" file, with %reason% and %kicker% filled in. When MySQL.isConnected() is true, the kick
 * goes as a "KickPlayer" request over the BungeeCord plugin channel. That request travels through
 * the target's own connection so the proxy drops them. Otherwise the target is kicked from this
 * server only. The kicker then gets the "kick.success" message.
 */
package dornenia.net.rp.commands.normal;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.mysql.MySQL;
import dornenia.net.rp.utils.Utils;

/**
 * @packageName dornenia.net.rp.commands.normal
 */
public class KickCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (player.hasPermission("reddypunishments.command.kick")) {
                try {
                    try {
                        // Bukkit.getPlayer(String) finds only online players and accepts a name
                        // prefix, so "/kick Ste" can match a player named Steve.
                        Player target = Bukkit.getPlayer(args[0]);
                        if (target != null) {
                            StringBuilder builder = new StringBuilder();
                            // Each reason word after the name gets a trailing space; with no
                            // words, the default text below is used.
                            for (int i = 1; i < args.length; i++) {
                                builder.append(args[i] + " ");
                            }
                            String msg = builder.toString();
                            if (msg.isEmpty()) {
                                msg = "No Reason Specified";
                            }
                            if (MySQL.isConnected()) {
                                // BungeeCord reads this payload in order: the subchannel name, the
                                // player name, then the kick message.
                                ByteArrayDataOutput out = ByteStreams.newDataOutput();
                                out.writeUTF("KickPlayer");
                                out.writeUTF(target.getName());
                                out.writeUTF(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("formats").getConfig().getString("kick.kick-screen-format").replace("%reason%", msg).replaceAll("%kicker%", player.getName())));
                                // The outgoing channel is registered just before sending, because
                                // Bukkit refuses to send on an unregistered channel.
                                ReddyPunishments.getPlugin().getServer().getMessenger().registerOutgoingPluginChannel(ReddyPunishments.getPlugin(), "BungeeCord");
                                // A plugin message needs a player connection to travel over, and
                                // the target's connection is the one used here.
                                Bukkit.getPlayer(target.getName()).sendPluginMessage(ReddyPunishments.getPlugin(), "BungeeCord", out.toByteArray());
                            } else {
                                Bukkit.getPlayer(target.getName()).kickPlayer(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("formats").getConfig().getString("kick.kick-screen-format").replace("%reason%", msg).replaceAll("%kicker%", player.getName())));
                            }
                            player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("kick.success")).replaceAll("%target%" , target.getName()).replaceAll("%prefix%" , Utils.prefix));
                            return true;
                        } else {
                            // Reached when no online player matches the given name.
                            player.sendMessage(Utils.c("Player is offline"));
                            return true;
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        player.sendMessage(Utils.c("&cInvalid arguments! /kick <player> [reason]"));
                        return true;
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            } else {
                player.sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("messages").getConfig().getString("normal.no-perms")));
            }
        }
        return true;
    }

}
