/*
 * Checks /kick with H2 storage. It covers the kick text from formats.yml with reason and kicker,
 * the success reply, and the replies for an offline target, missing arguments and a player without
 * permission.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KickTest extends ServerTest {

    @Test
    void kickOnThisServerWithH2() {
        run("join Alex");
        String out = run("Steve /kick Alex go away");
        assertTrue(out.contains("Alex was kicked: You were kicked from this server.\nReason: go away \nKicked by: Steve"), out);
        assertTrue(out.contains("[Steve] [ReddyPunishments] You kicked Alex."), out);
        // Alex was kicked just above, so he is offline for this second kick.
        assertTrue(run("Steve /kick Alex").contains("[Steve] Player is offline"));
        assertTrue(run("Steve /kick").contains("Invalid arguments! /kick <player> [reason]"));
        run("join Alex");
        assertTrue(run("Alex /kick Steve").contains("[Alex] You do not have permission to do that."));
    }
}
