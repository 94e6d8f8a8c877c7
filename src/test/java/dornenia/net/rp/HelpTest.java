/*
 * Checks the /rp help listing and /rp reload, which must pick up edits to messages.yml and
 * formats.yml without a restart.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HelpTest extends ServerTest {

    @Test
    void helpListsTheCommands() {
        String out = run("Steve /rp help");
        assertTrue(out.contains("[Steve] /ban <target> <reason> - Ban someone\n"), out);
        assertTrue(out.contains("[Steve] /rp reload - Reloads almost all files\n"), out);
        run("join Alex");
        // A player without the permission gets no output at all from /rp help.
        assertEquals("", run("Alex /rp help"));
    }

    @Test
    void reloadReadsMessagesAndFormatsAgain() throws Exception {
        // replaceInFile edits the yml on disk, so the new text can appear only after the reload
        // below.
        replaceInFile("messages.yml", "You banned", "Banned");
        replaceInFile("formats.yml", "You were kicked from this server.", "Out you go.");
        assertTrue(run("Steve /rp reload").contains("[Steve] [ReddyPunishments] The files have been reloaded."));
        assertTrue(run("Steve /ban Bob").contains("[ReddyPunishments] Banned Bob permanently."));
        run("join Alex");
        assertTrue(run("Steve /kick Alex").contains("Alex was kicked: Out you go."));
    }
}
