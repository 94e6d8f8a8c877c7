/*
 * Drives the ban commands through run, which takes a line such as "Steve /ban Alex" or "join Alex"
 * and returns the server's output. Steve holds the permissions and Alex does not. The tests check
 * the kick text and ban screen, the replies, and that a ban keeps applying on later joins.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BanTest extends ServerTest {

    @Test
    void banKicksTheTargetAndKeepsThemOut() {
        run("join Alex");
        String out = run("Steve /ban Alex spam bot");
        // The reason keeps the trailing space that joining the words adds, so "spam bot " appears
        // before the newline, and with no time given the ban is permanent.
        assertTrue(out.contains("Alex was kicked: [ReddyPunishments]\nYou are banned from this server.\n"
                + "Reason: spam bot \nBanned by: Steve\nTime left: Permanent"), out);
        assertTrue(out.contains("[Steve] [ReddyPunishments] You banned Alex permanently."), out);
        assertTrue(run("join Alex").contains("Alex was kicked: [ReddyPunishments]"));
        assertTrue(run("Steve /ban Alex again").contains("[Steve] [ReddyPunishments] Alex is already banned."));
    }

    @Test
    void banNeedsATargetAndThePermission() {
        assertTrue(run("Steve /ban").contains("[Steve] Invalid arguments! /ban <player> [reason]"));
        run("join Alex");
        assertTrue(run("Alex /ban Steve").contains("[Alex] You do not have permission to do that."));
        assertTrue(run("Alex /tempban Steve 1 d").contains("[Alex] You do not have permission to do that."));
        assertTrue(run("Steve /unban Steve").contains("Steve is not banned."));
    }

    @Test
    void tempbanRunsOutAndTheNextJoinLiftsIt() throws InterruptedException {
        assertTrue(run("Steve /tempban Alex 1 s cheating").contains("[Steve] [ReddyPunishments] You banned Alex for 1 seconds."));
        // Seen straight away, a one-second ban shows "0 seconds" left, so the remaining time is
        // rounded down to whole seconds.
        assertTrue(run("join Alex").contains("Reason: cheating \nBanned by: Steve\nTime left: 0 seconds"));
        // Sleeping past the end time lets the next join find the ban expired, and JoinEvent
        // deletes the row, so the unban that follows reports no ban.
        Thread.sleep(1100);
        assertFalse(run("join Alex").contains("kicked"));
        assertTrue(run("Steve /unban Alex").contains("Alex is not banned."));
    }

    @Test
    void tempbanChecksTimeAndUnit() {
        assertTrue(run("Steve /tempban Alex 500 s").contains("Please provide a time less then 500"));
        assertTrue(run("Steve /tempban Alex soon s").contains("<time> must be a number"));
        assertTrue(run("Steve /tempban Alex 5 w").contains("Invalid unit, please use one of the following"));
        assertTrue(run("Steve /tempban Alex 5").contains("Invalid arguments! /tempban <player> <time> <unit> [reason]"));
        // "H" gives hours, so units are matched regardless of case.
        assertTrue(run("Steve /tempban Alex 2 H").contains("You banned Alex for 2 hours."));
        assertTrue(run("Steve /tempban Alex 3 d").contains("Alex is already banned."));
        String check = run("Steve /check Alex");
        // Either text passes because a second may tick between the ban and the check: 2 hours less
        // a few milliseconds shows as 1 hours 59 minutes 59 seconds.
        assertTrue(check.contains("Remaining Time: 1 hours 59 minutes 59 seconds") || check.contains("Remaining Time: 2 hours\n"), check);
    }

    @Test
    void unbanByAPlayerOrTheConsole() {
        run("Steve /ban Alex");
        assertTrue(run("Steve /unban Alex").contains("[Steve] [ReddyPunishments] You unbanned Alex."));
        assertTrue(run("/unban Alex").contains("[Console] [ReddyPunishments] Alex is not banned."));
        run("Steve /ban Alex");
        assertTrue(run("/unban Alex").contains("[Console] [ReddyPunishments] You unbanned Alex."));
        assertFalse(run("join Alex").contains("kicked"));
        assertTrue(run("/unban").contains("[Console] Invalid arguments! /unban <player>"));
        assertTrue(run("Alex /unban Steve").contains("[Alex] You do not have permission to do that."));
    }
}
