/*
 * Tests warn, the warn history and unwarn through console lines. A warned player sees the
 * moderator and the reason. Slot 22 of the check menu opens the warn history, with one paper item
 * per warning, and unwarn removes a warning by its numeric ID.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WarnTest extends ServerTest {

    @Test
    void eachWarnScreenShowsItsOwnReason() {
        run("join Alex");
        String first = run("Steve /warn Alex first");
        assertTrue(first.contains("[Alex] [ReddyPunishments] You were warned by Steve. Reason: first"), first);
        assertTrue(first.contains("[Steve] [ReddyPunishments] You warned Alex."), first);
        // With no reason given, the screen shows No Reason Specified.
        assertTrue(run("Steve /warn Alex").contains("[Alex] [ReddyPunishments] You were warned by Steve. Reason: No Reason Specified"));
    }

    @Test
    void warnHistoryShowsEachWarning() {
        run("Steve /warn Alex first");
        run("Steve /warn Alex second");
        assertTrue(run("Steve /check Alex").contains("22: RED_WOOL \"Check all warns of Alex\""));
        String out = run("Steve click 22");
        assertTrue(out.contains("Steve opened \"Warn History of Alex\""), out);
        // Warnings fill slots 10 and 11 in ID order, and the stored reason keeps its trailing
        // space before the line break.
        assertTrue(out.contains("10: PAPER \"Alex\"\n      Name: Alex\n      Moderator: Steve\n      Reason: first \n      ID: 1"), out);
        assertTrue(out.contains("11: PAPER \"Alex\"\n      Name: Alex\n      Moderator: Steve\n      Reason: second \n      ID: 2"), out);
        // Slot 49 of the warn history goes back to the player's history menu.
        assertTrue(run("Steve click 49").contains("Steve opened \"History of Alex\""));
    }

    @Test
    void unwarnRemovesTheWarningWithThatId() {
        run("Steve /warn Alex first");
        run("Steve /warn Alex second");
        assertTrue(run("Steve /unwarn Alex 2").contains("You removed the warning with ID 2 of Alex."));
        assertTrue(run("Steve /unwarn Alex 2").contains("[Steve] [ReddyPunishments] Alex has no warning with ID 2."));
        // A player with no warnings gets the same reply as an ID that was already removed.
        assertTrue(run("Steve /unwarn Bob 1").contains("Bob has no warning with ID 1."));
        run("Steve /check Alex");
        String out = run("Steve click 22");
        assertTrue(out.contains("ID: 1"), out);
        assertFalse(out.contains("ID: 2"), out);
        assertTrue(run("Steve /unwarn Alex").contains("Invalid arguments! /unwarn <player> <id>"));
    }

    @Test
    void warnNeedsATargetAndThePermission() {
        assertTrue(run("Steve /warn").contains("[Steve] Invalid arguments! /warn <player> [reason]"));
        run("join Alex");
        assertTrue(run("Alex /warn Steve").contains("[Alex] You do not have permission to do that."));
    }
}
