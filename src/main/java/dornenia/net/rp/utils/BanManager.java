/*
 * Stores, reads and lifts player bans, writing to MySQL when it is connected, otherwise to H2, and
 * to neither when both are closed. Every reader goes through get, which finds the player's row by
 * UUID and returns one column as text, where "" stands for no row, no database or a failed query.
 * JoinEvent uses isBanned, getEnd and unban to turn away banned players and clear expired bans.
 */
package dornenia.net.rp.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.mysql.MySQL;
import dornenia.net.rp.sql.H2;

/**
 * Bans live in BannedPlayers, one row per banned player. END holds the epoch millisecond the ban
 * runs out, or -1 for a permanent ban.
 */
public class BanManager {

    /**
     * Seconds of -1 make the ban permanent. The ban raises the player's ban count, and an online
     * player is kicked with the ban screen.
     */
    public static void ban(String uuid, String playername, String reason, long seconds, String banner) {
        // Seconds become an absolute end time. A 3600-second ban made at 1,000,000 ms ends at
        // 1,000,000 + 3,600,000 = 4,600,000, while -1 passes through unchanged as the permanent
        // marker.
        long end = seconds == -1 ? -1 : System.currentTimeMillis() + seconds * 1000;
        if (MySQL.isConnected()) {
            insert(MySQL.getConnection(), uuid, playername, reason, end, banner);
        } else if (H2.isConnected()) {
            insert(H2.getConnection(), uuid, playername, reason, end, banner);
        }
        Utils.addBanCount(uuid);
        // The kick comes after the insert because getBanScreen reads the reason, banner and time
        // back from the stored row. Bukkit.getPlayer finds the player by name only while they are
        // online.
        if (Bukkit.getPlayer(playername) != null) {
            Bukkit.getPlayer(playername).kickPlayer(getBanScreen(uuid));
        }
    }

    public static void unban(String uuid) {
        if (MySQL.isConnected()) {
            delete(MySQL.getConnection(), uuid);
        } else if (H2.isConnected()) {
            delete(H2.getConnection(), uuid);
        }
    }

    /**
     * END is not consulted, so an expired ban still counts until its row is deleted, which
     * JoinEvent does on the player's next join.
     */
    public static boolean isBanned(String uuid) {
        return !get(uuid, "UUID").isEmpty();
    }

    public static String getBanner(String uuid) {
        return get(uuid, "BANNER");
    }

    /**
     * The banned player's name.
     */
    public static String getBanned(String uuid) {
        return get(uuid, "NAME");
    }

    public static String getReason(String uuid) {
        return get(uuid, "REASON");
    }

    /**
     * The epoch millisecond the ban runs out, -1 when it is permanent, 0 when there is no ban.
     */
    public static long getEnd(String uuid) {
        String end = get(uuid, "END");
        // An empty string means no row and gives 0. Otherwise the stored text, such as "-1" or
        // "4600000", is parsed back to the long that insert wrote.
        return end.isEmpty() ? 0 : Long.parseLong(end);
    }

    /**
     * "Permanent", or the time left; "" when there is no ban.
     */
    public static String getRemainingTime(String uuid) {
        return isBanned(uuid) ? Utils.getRemainingTime(getEnd(uuid)) : "";
    }

    /**
     * The ban screen of formats.yml, filled from the player's ban.
     */
    public static String getBanScreen(String uuid) {
        // Each getter below runs its own query, and %time% comes from getRemainingTime, which
        // gives "" when there is no ban row.
        return Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("formats").getConfig().getString("ban.ban-screen-format")
                .replace("%prefix%", Utils.prefix)
                .replace("%time%", getRemainingTime(uuid))
                .replace("%reason%", getReason(uuid))
                .replace("%banner%", getBanner(uuid)));
    }

    /**
     * The names of every banned player.
     */
    public static List<String> getBannedPlayers() {
        // Reads the whole table without paging, and the list stays empty when no database is open
        // or the query fails.
        List<String> list = new ArrayList<>();
        if (MySQL.isConnected()) {
            try (ResultSet rs = MySQL.getResult("SELECT * FROM BannedPlayers")) {
                // A null rs is allowed in try-with-resources, which then skips closing it, and the
                // rs != null test ends the loop at once.
                while (rs != null && rs.next()) {
                    list.add(rs.getString("NAME"));
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = H2.getResult("SELECT * FROM BannedPlayers")) {
                while (rs != null && rs.next()) {
                    list.add(rs.getString("NAME"));
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }

    /**
     * A column of the player's ban, or "" when there is none or no database.
     */
    private static String get(String uuid, String column) {
        if (MySQL.isConnected()) {
            return getResult(MySQL.getConnection(), uuid, column);
        } else if (H2.isConnected()) {
            return getResult(H2.getConnection(), uuid, column);
        }
        return "";
    }

    private static void insert(Connection con, String uuid, String playername, String reason, long end, String banner) {
        try (PreparedStatement ps = con.prepareStatement("INSERT INTO BannedPlayers (NAME, UUID, END, REASON, BANNER) VALUES (?,?,?,?,?)")) {
            ps.setString(1, playername);
            ps.setString(2, uuid);
            ps.setString(3, String.valueOf(end));
            ps.setString(4, reason);
            ps.setString(5, banner);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static void delete(Connection con, String uuid) {
        try (PreparedStatement ps = con.prepareStatement("DELETE FROM BannedPlayers WHERE UUID=?")) {
            ps.setString(1, uuid);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first matching row is read, so when one UUID has several rows the answer comes from
     * whichever row the database returns first.
     */
    private static String getResult(Connection con, String uuid, String column) {
        try (PreparedStatement ps = con.prepareStatement("SELECT * FROM BannedPlayers WHERE UUID=?")) {
            ps.setString(1, uuid);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(column) : "";
        } catch (SQLException e) {
            e.printStackTrace();
            return "";
        }
    }
}
