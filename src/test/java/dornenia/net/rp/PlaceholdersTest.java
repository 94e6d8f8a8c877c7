/*
 * Checks the plug-in's placeholders, filled by the papi console line for a named player.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlaceholdersTest extends ServerTest {

    @Test
    void placeholdersShowTheMuteAndBan() {
        run("join Alex");
        run("Steve /tempmute Alex 3 m spam");
        // Read a moment after a 3 m tempmute, 179 seconds remain, shown as 2 minutes 59 seconds.
        assertEquals("Yes|Steve|spam |2 minutes 59 seconds|No|\n", run("papi Alex %ReddyPunishments_ismuted%|%ReddyPunishments_muter%|"
                + "%ReddyPunishments_Mute_Reason%|%ReddyPunishments_mute_time%|%ReddyPunishments_isbanned%|%ReddyPunishments_ban_reason%"));
    }

    @Test
    void unknownParamsAndOfflinePlayers() {
        assertEquals("%ReddyPunishments_nothing%\n", run("papi Steve %ReddyPunishments_nothing%"));
        assertEquals("\n", run("papi Nobody %ReddyPunishments_ismuted%"));
    }
}
