/*
 * Checks what a start leaves behind when MySQL cannot connect: the configuration files, the H2
 * database with its warn counter, and an executor for each command. It also checks the default
 * database settings written when database.yml is missing. A handler on the plug-in's logger
 * collects messages so the update check can be found.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dornenia.net.rp.mysql.MySQL;
import dornenia.net.rp.sql.H2;
import dornenia.net.rp.utils.Database;

class StartTest extends ServerTest {
    /**
     * Held in a static field because java.util.logging keeps only weak references to named
     * loggers, and a collected logger would lose the handler.
     */
    private static final Logger LOGGER = Logger.getLogger("ReddyPunishments");
    private static final List<String> LOGGED = new ArrayList<>();

    @BeforeAll
    static void listen() {
        // Added once before any test's start, so LOGGED gathers messages from every start in this
        // class.
        LOGGER.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                LOGGED.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @Test
    void startWritesTheFilesAndUsesH2WhenMySQLDoesNotConnect() throws Exception {
        Path folder = Paths.get("plugins", "ReddyPunishments");
        assertTrue(new String(Files.readAllBytes(folder.resolve("config.yml")), "UTF-8").contains("prefix:"));
        assertTrue(Files.exists(folder.resolve("messages.yml")));
        assertTrue(Files.exists(folder.resolve("formats.yml")));
        // Still port 1, so the start kept the database.yml that ServerTest wrote.
        assertTrue(new String(Files.readAllBytes(folder.resolve("database.yml")), "UTF-8").contains("port: 1"));
        assertTrue(!MySQL.isConnected() && H2.isConnected());
        ResultSet count = H2.getResult("SELECT COUNT FROM WarnCount WHERE NAME='yay'");
        assertTrue(count.next());
        assertEquals(0, count.getInt(1));
        for (String command : new String[] {"ban", "tempban", "unban", "mute", "tempmute", "unmute", "kick", "warn", "unwarn", "check", "rp"}) {
            assertNotNull(ReddyPunishments.getPlugin().getCommand(command).getExecutor(), command);
        }
        Files.delete(folder.resolve("database.yml"));
        Database.setupFile();
        // With the file gone, setupFile writes the defaults, whose port is 3306.
        assertEquals(3306, Database.getConfig().getInt("mysql.port"));
    }

    @Test
    void startChecksForAnUpdate() {
        assertTrue(LOGGED.stream().anyMatch(message -> message.contains("update")), LOGGED.toString());
    }
}
