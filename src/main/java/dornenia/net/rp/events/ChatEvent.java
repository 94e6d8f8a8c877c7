/*
 * Blocks chat from muted players and lifts expired mutes when they next speak. On each chat
 * message the player's mute end is compared with the current clock. While the mute is active, the
 * message is cancelled and the player sees "mute.mute-screen-format" from the formats config, with
 * time, reason and muter filled in. Once the mute has expired, MuteManager.unmute removes it at
 * that moment.
 */
package dornenia.net.rp.events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.utils.MuteManager;
import dornenia.net.rp.utils.Utils;

public class ChatEvent implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        try {
            Player p = e.getPlayer();

            long current = System.currentTimeMillis();
            // The end time is compared with System.currentTimeMillis, so it is in epoch
            // milliseconds, and -1 marks a mute with no end. For example, an end 60000 ms ahead
            // blocks chat for one more minute.
            long end = MuteManager.getEnd(p.getUniqueId().toString());

            if(MuteManager.isMuted(p.getUniqueId().toString())) {
                if (current < end || end == -1L) {
                    e.setCancelled(true);
                    p.sendMessage(Utils.c(
                            ReddyPunishments.getPlugin().getConfigManager().getFile("formats").getConfig().getString("mute.mute-screen-format")
                            .replaceAll("%prefix%", Utils.prefix)
                            .replaceAll("%time%", MuteManager.getRemainingTime(p.getUniqueId().toString()))
                            .replaceAll("%reason%", MuteManager.getReason(p.getUniqueId().toString()))
                            .replaceAll("%muter%", MuteManager.getMuter(p.getUniqueId().toString()))
                    ));

                } else {
                    MuteManager.unmute(p.getUniqueId().toString());
                }
            }

        } catch(NullPointerException ex) {
            return;
        }

    }
}
