/*
 * Drives the /check menus. run prints each opened inventory as its title followed by one line per
 * slot with item, name and lore, and "click N" clicks slot N of the open menu. The tests cover the
 * player history menu, the global menu that pages through bans, and the mutes list.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

    @Test
    void playerMenuShowsTheBanAndMuteChecks() {
        run("join Alex");
        run("Steve /ban Alex cheating");
        run("Steve /mute Alex spam");
        String out = run("Steve /check Alex");
        assertTrue(out.contains("Steve opened \"History of Alex\""), out);
        assertTrue(out.contains("12: RED_WOOL \"Ban Check\"\n      Name: Alex\n      Banned: Yes\n      Reason: cheating \n"
                + "      Remaining Time: Permanent\n      Times Banned: 1"), out);
        assertTrue(out.contains("14: RED_WOOL \"Mute Check\"\n      Name: Alex\n      Muted: Yes\n      Reason: spam \n"
                + "      Remaining Time: Permanent\n      Times Muted: 1"), out);
        assertTrue(run("Steve /check").contains("Invalid arguments! /check <player>/global"));
        run("join Bob");
        assertTrue(run("Bob /check Alex").contains("[Bob] You do not have permission to do that."));
    }

    @Test
    void globalMenuListsBansPageByPage() {
        // 29 bans is one more than the 28 slots a page holds, so Player28 sits alone on page two.
        for (int i = 0; i < 29; i++) {
            run("Steve /ban Player" + i);
        }
        assertTrue(run("Steve /check global").contains("Steve opened \"Select A Type\""));
        String page1 = run("Steve click 3");
        assertTrue(page1.contains("Steve opened \"All Banned Members\"\n"), page1);
        // Slot 10, row 1 column 1, is the first slot inside the border, so it holds the first ban
        // on each page.
        assertTrue(page1.contains("10: PLAYER_HEAD \"Player0\"\n      Name: Player0\n      Moderator: Steve\n"
                + "      Remaining time: Permanent\n      Reason: No Reason Given\n      Times banned: 0"), page1);
        assertTrue(page1.contains("\"Player27\""), page1);
        assertFalse(page1.contains("\"Player28\""), page1);
        // Slots 48, 49 and 50 are the Left, Back and Right buttons that addMenuBorder places.
        assertTrue(run("Steve click 48").contains("You are already on the first page."));
        String page2 = run("Steve click 50");
        assertTrue(page2.contains("10: PLAYER_HEAD \"Player28\""), page2);
        assertTrue(run("Steve click 50").contains("You are on the last page."));
        assertTrue(run("Steve click 48").contains("10: PLAYER_HEAD \"Player0\""));
        assertTrue(run("Steve click 49").contains("Steve opened \"Select A Type\""));
    }

    @Test
    void globalMenuListsMutes() {
        run("Steve /tempmute Alex 2 d spam");
        run("Steve /check global");
        String out = run("Steve click 5");
        assertTrue(out.contains("Steve opened \"All Muted Members\""), out);
        // Seen right away, a two-day mute shows 1 days 23 hours, since the remaining time is
        // rounded down.
        assertTrue(out.contains("10: PLAYER_HEAD \"Alex\"\n      Name: Alex\n      Moderator: Steve\n      Remaining time: 1 days 23 hours"), out);
        // Slot 0 lies in the border, so clicking it produces no output.
        assertTrue(run("Steve click 0").isEmpty());
    }
}
