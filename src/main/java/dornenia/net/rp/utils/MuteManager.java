/*
 * Stores, reads and lifts player mutes, using MySQL when it is connected and otherwise H2. Every
 * reader goes through get, which finds the row by UUID and returns one column as text, where ""
 * means no row, no database or a failed query. Unlike BanManager, mute neither kicks nor messages
 * the player, and this class only keeps the records.
 */
package dornenia.net.rp.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import dornenia.net.rp.mysql.MySQL;
import dornenia.net.rp.sql.H2;

/**
 * Mutes live in MutedPlayers, one row per muted player. END holds the epoch millisecond the mute
 * runs out, or -1 for a permanent mute.
 */
public class MuteManager {

    /**
     * Seconds of -1 make the mute permanent. The mute raises the player's mute count.
     */
    public static void mute(String uuid, String playername, String reason, long seconds, String muter) {
        // A 1800-second mute made at 2,000,000 ms gives an end of 2,000,000 + 1,800,000 =
        // 3,800,000, while -1 stays -1 as the permanent marker.
        long end = seconds == -1 ? -1 : System.currentTimeMillis() + seconds * 1000;
        if (MySQL.isConnected()) {
            insert(MySQL.getConnection(), uuid, playername, reason, end, muter);
        } else if (H2.isConnected()) {
            insert(H2.getConnection(), uuid, playername, reason, end, muter);
        }
        Utils.addMuteCount(uuid);
    }

    /**
     * Removes every row for the UUID, so several stacked mutes all go at once.
     */
    public static void unmute(String uuid) {
        if (MySQL.isConnected()) {
            delete(MySQL.getConnection(), uuid);
        } else if (H2.isConnected()) {
            delete(H2.getConnection(), uuid);
        }
    }

    public static boolean isMuted(String uuid) {
        // Looks only at whether a row exists, not at END, so an expired mute still counts as muted
        // until its row is deleted.
        return !get(uuid, "UUID").isEmpty();
    }

    public static String getMuter(String uuid) {
        return get(uuid, "MUTER");
    }

    /**
     * The muted player's name.
     */
    public static String getMuted(String uuid) {
        return get(uuid, "NAME");
    }

    public static String getReason(String uuid) {
        return get(uuid, "REASON");
    }

    /**
     * The epoch millisecond the mute runs out, -1 when it is permanent, 0 when there is no mute.
     */
    public static long getEnd(String uuid) {
        String end = get(uuid, "END");
        // "" means no row and gives 0. Otherwise the stored text is parsed back to the long that
        // insert wrote, such as -1 for a permanent mute.
        return end.isEmpty() ? 0 : Long.parseLong(end);
    }

    /**
     * "Permanent", or the time left; "" when there is no mute.
     */
    public static String getRemainingTime(String uuid) {
        return isMuted(uuid) ? Utils.getRemainingTime(getEnd(uuid)) : "";
    }

    /**
     * The names of every muted player.
     */
    public static List<String> getMutedPlayers() {
        // Lists names only, in the order the database returns them, and stays empty when no
        // database is open or the query fails.
        List<String> list = new ArrayList<>();
        if (MySQL.isConnected()) {
            try (ResultSet rs = MySQL.getResult("SELECT * FROM MutedPlayers")) {
                // try-with-resources allows a null rs from getResult, and the null test then ends
                // the loop at once.
                while (rs != null && rs.next()) {
                    list.add(rs.getString("NAME"));
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = H2.getResult("SELECT * FROM MutedPlayers")) {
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
     * A column of the player's mute, or "" when there is none or no database.
     */
    private static String get(String uuid, String column) {
        // MySQL wins whenever it is connected, so H2 rows are never read while MySQL is up.
        if (MySQL.isConnected()) {
            return getResult(MySQL.getConnection(), uuid, column);
        } else if (H2.isConnected()) {
            return getResult(H2.getConnection(), uuid, column);
        }
        return "";
    }

    private static void insert(Connection con, String uuid, String playername, String reason, long end, String muter) {
        try (PreparedStatement ps = con.prepareStatement("INSERT INTO MutedPlayers (NAME, UUID, END, REASON, MUTER) VALUES (?,?,?,?,?)")) {
            ps.setString(1, playername);
            ps.setString(2, uuid);
            // END goes into a VARCHAR column as text.
            ps.setString(3, String.valueOf(end));
            ps.setString(4, reason);
            ps.setString(5, muter);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static void delete(Connection con, String uuid) {
        try (PreparedStatement ps = con.prepareStatement("DELETE FROM MutedPlayers WHERE UUID=?")) {
            ps.setString(1, uuid);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private static String getResult(Connection con, String uuid, String column) {
        // When a UUID has more than one row, only the first returned row is read, and the
        // ResultSet closes with the statement.
        try (PreparedStatement ps = con.prepareStatement("SELECT * FROM MutedPlayers WHERE UUID=?")) {
            ps.setString(1, uuid);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(column) : "";
        } catch (SQLException e) {
            e.printStackTrace();
            return "";
        }
    }
}
