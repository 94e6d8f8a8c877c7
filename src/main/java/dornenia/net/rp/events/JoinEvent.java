/*
 * On every join, makes sure the player has count records and then enforces a stored ban. A ban
 * that is still running or permanent kicks the player with the ban screen, and an expired one is
 * deleted so the player stays.
 */
package dornenia.net.rp.events;

import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import dornenia.net.rp.utils.BanManager;
import dornenia.net.rp.utils.Utils;

public class JoinEvent implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        try {
            Player p = e.getPlayer();
            // The ban and mute counts of a player start at the first join.
            Utils.createPlayer(p);

            long current = System.currentTimeMillis();
            long end = BanManager.getEnd(p.getUniqueId().toString());

            if(BanManager.isBanned(p.getUniqueId().toString())) {
                // end is -1 for a permanent ban. A ban ending at 1000 and checked at 1500 has
                // passed, so it is lifted instead of kicking.
                if (current < end || end == -1L) {
                    p.kickPlayer(BanManager.getBanScreen(p.getUniqueId().toString()));
                } else {
                    BanManager.unban(p.getUniqueId().toString());
                }
            }

        } catch(SQLException ex) {
            ex.printStackTrace();
        }

    }
}
