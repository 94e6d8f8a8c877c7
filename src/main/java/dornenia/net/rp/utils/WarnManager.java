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
 * Warnings live in WarnedPlayers, one row per warning. IDs come from the global counter in Utils.
 */
public class WarnManager {

    /**
     * The counter is raised before it is read back, so the new row's ID equals the new count:
     * count 4 gives ID 5. Swapping the two steps would reuse the previous ID. The message to an
     * online player is filled from the reason and warner arguments.
     */
    public static void warn(String uuid, String playername, String reason, String warner) {
        if (MySQL.isConnected()) {
            Utils.addWarnCount();
            try (PreparedStatement ps = MySQL.getConnection().prepareStatement("INSERT INTO WarnedPlayers (NAME, UUID, REASON, WARNER, ID) VALUES (?,?,?,?,?)")) {
                ps.setString(1, playername);
                ps.setString(2, uuid);
                ps.setString(3, reason);
                ps.setString(4, warner);
                ps.setInt(5, Utils.getWarnCount());
                ps.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
                return;
            }
            if (Bukkit.getPlayer(playername) != null) {
                Bukkit.getPlayer(playername).sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("formats").getConfig().getString("warn.warn-screen-format").replaceAll("%prefix%", Utils.prefix).replaceAll("%reason%", reason).replaceAll("%warner%", warner)));
            }
        } else if (H2.isConnected()) {
            Utils.addWarnCount();
            try (PreparedStatement ps = H2.getConnection().prepareStatement("INSERT INTO WarnedPlayers (NAME, UUID, REASON, WARNER, ID) VALUES (?,?,?,?,?)")) {
                ps.setString(1, playername);
                ps.setString(2, uuid);
                ps.setString(3, reason);
                ps.setString(4, warner);
                ps.setInt(5, Utils.getWarnCount());
                ps.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
                return;
            }
            if (Bukkit.getPlayer(playername) != null) {
                Bukkit.getPlayer(playername).sendMessage(Utils.c(ReddyPunishments.getPlugin().getConfigManager().getFile("formats").getConfig().getString("warn.warn-screen-format").replaceAll("%prefix%", Utils.prefix).replaceAll("%reason%", reason).replaceAll("%warner%", warner)));
            }
        }
    }

    /**
     * Deletes every warning whose ID matches; does nothing with no database.
     */
    public static void unwarn(int id) {
        if (MySQL.isConnected()) {
            MySQL.update("DELETE FROM WarnedPlayers WHERE ID='" + id + "'");
        } else if (H2.isConnected()) {
            H2.update("DELETE FROM WarnedPlayers WHERE ID='" + id + "'");
        }
    }

    /**
     * Takes WARNER from row index (from 0) of the rows the query returns for this UUID. No order
     * is requested. Returns "" when there is no such warning or no database.
     */
    public static String getWarner(String uuid, int index) {
        if (MySQL.isConnected()) {
            try (ResultSet rs = getResult(MySQL.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return "";
                }
                return rs.getString("WARNER");
            } catch (SQLException e) {
                e.printStackTrace();
                return "";
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return "";
                }
                return rs.getString("WARNER");
            } catch (SQLException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Warning IDs start at 1, because the counter starts at 0 and is raised before use. A result
     * of 0 therefore means no warning was found at row index, or a read failed.
     */
    public static int getId(String uuid, int index) {
        if (MySQL.isConnected()) {
            try (ResultSet rs = getResult(MySQL.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return 0;
                }
                return rs.getInt("ID");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return 0;
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return 0;
                }
                return rs.getInt("ID");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * Every warning of this UUID is compared. The comparison is as text, "5" against 5.
     */
    public static boolean hasId(String uuid, int id) {
        if (MySQL.isConnected()) {
            try (ResultSet rs = getResult(MySQL.getConnection(), uuid)) {
                while (rs != null && rs.next()) {
                    if (rs.getString("ID").equalsIgnoreCase(String.valueOf(id))) {
                        return true;
                    }
                }
                return false;
            } catch (SQLException ex) {
                ex.printStackTrace();
                return false;
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), uuid)) {
                while (rs != null && rs.next()) {
                    if (rs.getString("ID").equalsIgnoreCase(String.valueOf(id))) {
                        return true;
                    }
                }
                return false;
            } catch (SQLException ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * NAME from row index of those returned for this UUID, or "" when there is none.
     */
    public static String getWarned(String uuid, int index) {
        if (MySQL.isConnected()) {
            try (ResultSet rs = getResult(MySQL.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return "";
                }
                return rs.getString("NAME");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return "";
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return "";
                }
                return rs.getString("NAME");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * REASON from row index of those returned for this UUID, or "" when there is none.
     */
    public static String getReason(String uuid, int index) {
        if (MySQL.isConnected()) {
            try (ResultSet rs = getResult(MySQL.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return "";
                }
                return rs.getString("REASON");
            } catch (SQLException e) {
                e.printStackTrace();
                return "";
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), uuid, index)) {
                if (rs == null || !rs.next()) {
                    return "";
                }
                return rs.getString("REASON");
            } catch (SQLException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }
    /**
     * Adds one NAME per warning row, so a player with three warnings appears three times. The list
     * is empty with no warnings or no database.
     */
    public static List<String> getWarnedPlayers(String uuid) {
        List<String> list = new ArrayList<>();
        if (MySQL.isConnected()) {
            try (ResultSet rs = getResult(MySQL.getConnection(), uuid)) {
                while (rs != null && rs.next()) {
                    list.add(rs.getString("NAME"));
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), uuid)) {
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
     * Selects every warning for the UUID and moves past the first index rows, so the next row is
     * row index.
     */
    private static ResultSet getResult(Connection con, String uuid, int index) {
        ResultSet rs = getResult(con, uuid);
        try {
            for (int i = 0; rs != null && i < index; i++) {
                rs.next();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Selects every warning for the UUID; closing the result closes its statement. Returns null if
     * the query fails.
     */
    private static ResultSet getResult(Connection con, String uuid) {
        try {
            PreparedStatement ps = con.prepareStatement("SELECT * FROM WarnedPlayers WHERE UUID=?");
            ps.closeOnCompletion();
            ps.setString(1, uuid);
            return ps.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
