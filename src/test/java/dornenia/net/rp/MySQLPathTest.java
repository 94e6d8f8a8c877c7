/*
 * Runs the plug-in against a MySQL database instead of H2 and reads the tables back through a JDBC
 * connection of the test's own. The tables are dropped before the first start, so the plug-in must
 * create them and every counter begins afresh. Both tests share the one static server. The second
 * test cuts the plug-in's connections from the database side to check that commands fall back to
 * defaults instead of failing.
 */
package dornenia.net.rp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dornenia.net.rp.mysql.MySQL;
import dornenia.net.rp.sql.H2;
import standin.Console;

/**
 * The MySQL path, against the MariaDB that .ci/run starts: database reddypunishments, user rp
 * with password rp-secret, on localhost:3306. MySQL reads database.yml once, so this class has a
 * JVM of its own.
 */
class MySQLPathTest {
    private static final String[] TABLES = {"BannedIps", "BannedPlayers", "MutedIps", "MutedPlayers", "TimesBanned", "TimesMuted", "WarnCount", "WarnedPlayers"};
    private static Connection db;
    private static Console server;

    @BeforeAll
    static void start() throws Exception {
        db = DriverManager.getConnection("jdbc:mysql://localhost:3306/reddypunishments", "rp", "rp-secret");
        for (String table : TABLES) {
            db.createStatement().executeUpdate("DROP TABLE IF EXISTS " + table);
        }
        // Writes database.yml with this port before the server starts, so the plug-in connects to
        // the database above.
        server = ServerTest.startServer(3306);
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
        db.close();
    }

    @Test
    void recordsGoToMySQLAndKickGoesThroughTheProxy() throws Exception {
        assertTrue(MySQL.isConnected() && !H2.isConnected());
        List<String> tables = new ArrayList<>();
        ResultSet rs = db.createStatement().executeQuery("SELECT TABLE_NAME FROM information_schema.TABLES WHERE TABLE_SCHEMA='reddypunishments' ORDER BY TABLE_NAME");
        while (rs.next()) {
            tables.add(rs.getString(1));
        }
        // The query orders by name, so TABLES must stay in alphabetical order for this equality to
        // hold.
        assertEquals(java.util.Arrays.asList(TABLES), tables);

        for (String line : new String[] {"join Steve", "op Steve", "join Alex", "join Carl", "Steve /ban Alex cheating", "Steve /mute Carl spam",
                "Steve /warn Carl first", "Steve /warn Carl second"}) {
            server.run(line);
        }
        rs = db.createStatement().executeQuery("SELECT b.BANNER, b.END, t.TIMES FROM BannedPlayers b JOIN TimesBanned t ON t.UUID=b.UUID WHERE b.NAME='Alex'");
        assertTrue(rs.next());
        // A permanent ban is stored with END -1, and TIMES is 1 because the drop above left no
        // earlier bans.
        assertEquals("Steve -1 1", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
        rs = db.createStatement().executeQuery("SELECT m.MUTER, t.TIMES FROM MutedPlayers m JOIN TimesMuted t ON t.UUID=m.UUID WHERE m.NAME='Carl'");
        assertTrue(rs.next());
        assertEquals("Steve 1", rs.getString(1) + " " + rs.getString(2));
        // GROUP_CONCAT joins with commas in ID order and each reason keeps its trailing space,
        // giving "1first ,2second ". The single WarnCount row reads 2 after the two warns.
        rs = db.createStatement().executeQuery("SELECT GROUP_CONCAT(CONCAT(ID, REASON) ORDER BY ID), (SELECT COUNT FROM WarnCount) FROM WarnedPlayers");
        assertTrue(rs.next());
        assertEquals("1first ,2second |2", rs.getString(1) + "|" + rs.getInt(2));
        assertTrue(server.run("Steve /check Carl").contains("Muted: Yes\n      Reason: spam \n      Remaining Time: Permanent\n      Times Muted: 1"));
        // Slot 22 of the check menu opened just before opens the warn history.
        String warns = server.run("Steve click 22");
        assertTrue(warns.contains("Reason: first \n      ID: 1") && warns.contains("Reason: second \n      ID: 2"), warns);

        String kick = server.run("Steve /kick Carl bye");
        assertTrue(kick.contains("Carl was kicked: You were kicked from this server.\nReason: bye \nKicked by: Steve"), kick);
        // The proxy's KickPlayer and Player.kickPlayer print the same kicked line, so the output
        // alone cannot tell them apart; this checks that the channel is registered as outgoing.
        assertTrue(ReddyPunishments.getPlugin().getServer().getMessenger().isOutgoingChannelRegistered(ReddyPunishments.getPlugin(), "BungeeCord"));
    }

    @Test
    void aRestartConnectsAgainAndADroppedLinkGivesTheDefaults() throws Exception {
        server.stop();
        // This start finds the tables already in place.
        server = ServerTest.startServer(3306);
        server.run("join Steve");
        server.run("op Steve");
        assertTrue(server.run("Steve /ban Dan spam").contains("You banned Dan permanently."));
        ResultSet rs = db.createStatement().executeQuery("SELECT COUNT(*) FROM BannedPlayers WHERE NAME='Dan'");
        assertTrue(rs.next() && rs.getInt(1) == 1);

        // Kills every other connection of user rp, which drops the plug-in's link. CONNECTION_ID()
        // spares the test's own connection.
        rs = db.createStatement().executeQuery("SELECT ID FROM information_schema.PROCESSLIST WHERE USER='rp' AND ID<>CONNECTION_ID()");
        while (rs.next()) {
            db.createStatement().execute("KILL " + rs.getLong(1));
        }
        String check = server.run("Steve /check Dan") + server.run("Steve click 22");
        assertFalse(check.contains("internal error"), check);
        // Dan was banned once above, so Times Banned: 0 shows the defaults given when the database
        // cannot be read.
        assertTrue(check.contains("Times Banned: 0") && check.contains("Steve opened \"Warn History of Dan\""), check);
        server.stop();
        // Restarting reconnects and leaves a live server for the other test and for stop().
        server = ServerTest.startServer(3306);
        assertTrue(MySQL.isConnected());
    }
}
