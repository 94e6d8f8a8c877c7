/*
 * Drives the server through its console, one line per call, and checks the printed replies for
 * mute, tempmute and unmute. It covers a muted player's chat being replaced by the mute screen and
 * a timed mute ending on the first chat after it runs out. It also covers the replies to
 * duplicates, bad arguments and missing permission. A line with no player name before the command
 * runs as the console.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MuteTest extends ServerTest {

    @Test
    void muteCancelsChatWithTheMuteScreen() {
        run("join Alex");
        assertTrue(run("Steve /mute Alex spam").contains("[Steve] [ReddyPunishments] You muted Alex permanently."));
        String out = run("Alex chat hello");
        assertFalse(out.contains("<Alex> hello"), out);
        // The stored reason keeps a trailing space, so "spam " plus the screen's own space gives
        // two spaces before Muted by.
        assertTrue(out.contains("[Alex] [ReddyPunishments] You are muted. Reason: spam  Muted by: Steve Time left: Permanent"), out);
        assertTrue(run("Steve chat hi").contains("<Steve> hi"));
        assertTrue(run("Steve /mute Alex again").contains("Alex is already muted."));
    }

    @Test
    void tempmuteRunsOutAndTheNextChatLiftsIt() throws InterruptedException {
        run("join Alex");
        assertTrue(run("Steve /tempmute Alex 1 s").contains("You muted Alex for 1 seconds."));
        assertFalse(run("Alex chat hello").contains("<Alex> hello"));
        // 1100 ms is just past the 1 s mute, so the next chat finds it expired and lets the
        // message through.
        Thread.sleep(1100);
        assertTrue(run("Alex chat again").contains("<Alex> again"));
        // That chat removed the expired mute, so unmute now finds none.
        assertTrue(run("Steve /unmute Alex").contains("Alex is not muted."));
    }

    @Test
    void tempmuteOfAMutedPlayerGivesTheAlreadyMutedReply() {
        // Alex never joined in this test, so this mutes a player who is offline.
        run("Steve /mute Alex");
        assertTrue(run("Steve /tempmute Alex 5 m").contains("[Steve] [ReddyPunishments] Alex is already muted."));
        assertTrue(run("Steve /tempmute Bob 5 x").contains("Invalid unit"));
        assertTrue(run("Steve /tempmute Bob").contains("Invalid arguments! /tempmute <player> <time> <unit> [reason]"));
    }

    @Test
    void unmuteByAPlayerOrTheConsole() {
        run("join Alex");
        run("Steve /mute Alex");
        assertTrue(run("/unmute Alex").contains("[Console] [ReddyPunishments] You unmuted Alex."));
        assertTrue(run("Alex chat free").contains("<Alex> free"));
        assertTrue(run("Steve /unmute Alex").contains("[Steve] [ReddyPunishments] Alex is not muted."));
        assertTrue(run("Alex /unmute Alex").contains("[Alex] You do not have permission to do that."));
        assertTrue(run("Alex /mute Steve").contains("[Alex] You do not have permission to do that."));
        assertTrue(run("Steve /mute").contains("Invalid arguments! /mute <player> [reason]"));
    }
}
