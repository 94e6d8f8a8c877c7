/*
 * Gathers shared helpers: chat color translation, formatting of the time left on a punishment,
 * per-player ban and mute counters, and one global warn counter kept in the database. Each
 * database method uses MySQL when it is connected, else H2, else does nothing or returns a zero
 * default. Counters are read, raised by one in Java and written back. A player's counter rows must
 * first exist through createPlayer, and the warn row through createCount; without them the UPDATE
 * matches nothing and the count stays 0.
 */
package dornenia.net.rp.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import dornenia.net.rp.ReddyPunishments;
import dornenia.net.rp.enums.BanUnit;
import dornenia.net.rp.mysql.MySQL;
import dornenia.net.rp.sql.H2;

public class Utils {
  
    /**
     * Turns '&' color codes into Bukkit's section-sign codes, so "&cHi" becomes a red Hi.
     */
    public static String c(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
    
    /**
     * "Permanent" for an end of -1, else the days, hours, minutes and seconds left until end (epoch
     * milliseconds), named as in messages.yml and leaving out those at 0: "1 hours 5 seconds".
     */
    public static String getRemainingTime(long end) {
        if (end == -1L) {
            return "Permanent";
        }
        // Past ends clamp to 0, and integer division drops any part of a second left over.
        long seconds = Math.max(0, (end - System.currentTimeMillis()) / 1000);
        StringBuilder builder = new StringBuilder();
        // Walks BanUnit from its last constant to its first; each unit whose length fits is
        // written, and the remainder passes on to the next unit.
        for (int i = BanUnit.values().length - 1; i >= 0; i--) {
            BanUnit unit = BanUnit.values()[i];
            // The SECONDS clause makes less than one second left print as 0 seconds instead of an
            // empty string, while exactly one hour left prints only the hour part.
            if (seconds >= unit.getTime() || builder.length() == 0 && unit == BanUnit.SECONDS) {
                builder.append(seconds / unit.getTime()).append(" ").append(unit.getName()).append(" ");
                seconds %= unit.getTime();
            }
        }
        // trim drops the trailing space that each append leaves.
        return builder.toString().trim();
    }

    /**
     * Filled when Utils first loads, from the plugin config's prefix with colors translated. The
     * config must be loaded by then, and later config changes are not seen.
     */
    public static String prefix = c(ReddyPunishments.getPlugin().getConfig().getString("prefix"));
    
    /**
     * Reads the count through getBanCount, adds one and writes it back, so TIMES "2" becomes "3".
     * A TIMES value that is not a whole number makes parseInt throw NumberFormatException, which
     * the catch does not stop.
     */
    public static void addBanCount(String uuid) {
        if (MySQL.isConnected()) {
            // Both backends run the same SQL; only the connection differs.
            try (PreparedStatement ps = MySQL.getConnection().prepareStatement("UPDATE TimesBanned SET TIMES=? WHERE UUID=?")) {
                ps.setString(1, String.valueOf(Integer.parseInt(getBanCount(uuid)) + 1));
                ps.setString(2, uuid);
                ps.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else if (H2.isConnected()) {
            try (PreparedStatement ps = H2.getConnection().prepareStatement("UPDATE TimesBanned SET TIMES=? WHERE UUID=?")) {
                ps.setString(1, String.valueOf(Integer.parseInt(getBanCount(uuid)) + 1));
                ps.setString(2, uuid);
                ps.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }
  
    /**
     * Gives the TIMES text of the first matching row, or "0" when there is no row, the query fails
     * or no database is connected.
     */
    public static String getBanCount(String uuid) {
        if (MySQL.isConnected()) {
            // A null resource is allowed in try-with-resources, so a failed getResult reaches the
            // null check instead of a close error.
            try (ResultSet rs = getResult(MySQL.getConnection(), "SELECT * FROM TimesBanned WHERE UUID=?", uuid)) {
                if (rs == null || !rs.next()) {
                    return "0";
                }
                return rs.getString("TIMES");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return "0";
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), "SELECT * FROM TimesBanned WHERE UUID=?", uuid)) {
                if (rs == null || !rs.next()) {
                    return "0";
                }
                return rs.getString("TIMES");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return "0";
            }
        }
        return "0";
    }
  
    /**
     * Same read, add one and write as addBanCount, on TimesMuted.
     */
    public static void addMuteCount(String uuid) {
        if (MySQL.isConnected()) {
            try (PreparedStatement ps = MySQL.getConnection().prepareStatement("UPDATE TimesMuted SET TIMES=? WHERE UUID=?")) {
                ps.setString(1, String.valueOf(Integer.parseInt(getMuteCount(uuid)) + 1));
                ps.setString(2, uuid);
                ps.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else if (H2.isConnected()) {
            try (PreparedStatement ps = H2.getConnection().prepareStatement("UPDATE TimesMuted SET TIMES=? WHERE UUID=?")) {
                ps.setString(1, String.valueOf(Integer.parseInt(getMuteCount(uuid)) + 1));
                ps.setString(2, uuid);
                ps.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Mirrors getBanCount on TimesMuted, with "0" for every missing or failed read.
     */
    public static String getMuteCount(String uuid) {
        if (MySQL.isConnected()) {
            try (ResultSet rs = getResult(MySQL.getConnection(), "SELECT * FROM TimesMuted WHERE UUID=?", uuid)) {
                if (rs == null || !rs.next()) {
                    return "0";
                }
                return rs.getString("TIMES");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return "0";
            }

        } else if (H2.isConnected()) {
            try (ResultSet rs = getResult(H2.getConnection(), "SELECT * FROM TimesMuted WHERE UUID=?", uuid)) {
                if (rs == null || !rs.next()) {
                    return "0";
                }
                return rs.getString("TIMES");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return "0";
            }
        }
        return "0";
    }

    /**
     * Raises the single counter row by one, for example from 4 to 5; WarnManager then reads it
     * back as the new warning's ID. The read and the write are separate statements.
     */
    public static void addWarnCount() {
        if (MySQL.isConnected()) {
            try (PreparedStatement ps = MySQL.getConnection().prepareStatement("UPDATE WarnCount SET COUNT=? WHERE NAME='yay'")) {
                // setInt matches COUNT, which is an integer column, unlike the text TIMES columns.
                ps.setInt(1, (getWarnCount() + 1));
                ps.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else if (H2.isConnected()) {
            try (PreparedStatement ps = H2.getConnection().prepareStatement("UPDATE WarnCount SET COUNT=? WHERE NAME='yay'")) {
                ps.setInt(1, (getWarnCount() + 1));
                ps.execute();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads COUNT from the counter row. Returns 0 when the row is missing, the read fails or no
     * database is connected.
     */
    public static int getWarnCount() {
        if (MySQL.isConnected()) {
            // Uses the backend's own parameterless getResult, since the row name is fixed in the
            // SQL text.
            try (ResultSet rs = MySQL.getResult("SELECT * FROM WarnCount WHERE NAME='yay'")) {
                if (rs == null || !rs.next()) {
                    return 0;
                }
                return rs.getInt("COUNT");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return 0;
            }
        } else if (H2.isConnected()) {
            try (ResultSet rs = H2.getResult("SELECT * FROM WarnCount WHERE NAME='yay'")) {
                if (rs == null || !rs.next()) {
                    return 0;
                }
                return rs.getInt("COUNT");
            } catch (SQLException ex) {
                ex.printStackTrace();
                return 0;
            }

        }
        return 0;
    }


    // Creates the count row that the warn count is based on
    public static void createCount() {
        if (MySQL.isConnected()) {
            // Inserts only when no counter row exists, so repeated startup calls keep one row,
            // which starts at 0.
            if (!existCount()) {
                try (PreparedStatement insert = MySQL.getConnection().prepareStatement("INSERT INTO WarnCount (NAME, COUNT) VALUES (?,?)")) {
                    insert.setString(1, "yay");
                    insert.setInt(2, 0);
                    insert.executeUpdate();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        } else if (H2.isConnected()) {
            if (!existCount()) {
                try (PreparedStatement insert = H2.getConnection().prepareStatement("INSERT INTO WarnCount (NAME, COUNT) VALUES (?,?)")) {
                    insert.setString(1, "yay");
                    insert.setInt(2, 0);
                    insert.executeUpdate();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static boolean existCount() {
        if (MySQL.isConnected()) {
            try (PreparedStatement count = MySQL.getConnection().prepareStatement("SELECT * FROM WarnCount WHERE NAME=?")) {
                count.setString(1, "yay");
                // Not closed on its own; closing the statement at the end of the try closes it
                // too.
                ResultSet rs = count.executeQuery();
                return rs.next();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        } else if (H2.isConnected()) {
            try (PreparedStatement count = H2.getConnection().prepareStatement("SELECT * FROM WarnCount WHERE NAME=?")) {
                count.setString(1, "yay");
                ResultSet rs = count.executeQuery();
                return rs.next();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
        // A failed check also returns false, so createCount then tries the insert.
        return false;
    }
    
    /**
     * Gives a new player zero counts in TimesBanned and TimesMuted, and passes SQL errors to the
     * caller. A row in either table counts as existing, so if the first insert succeeds and the
     * second throws, a later call will not make the mute row.
     */
    public static void createPlayer(Player p) throws SQLException {
        String uuid = p.getUniqueId().toString();
        String name = p.getName();
        if (MySQL.isConnected()) {
            if (!exists(uuid)) {
                try (PreparedStatement bannedInsert = MySQL.getConnection().prepareStatement("INSERT INTO TimesBanned (UUID, NAME, TIMES) VALUES (?,?,?)")) {
                    bannedInsert.setString(1, uuid);
                    bannedInsert.setString(2, name);
                    bannedInsert.setInt(3, 0);
                    bannedInsert.executeUpdate();
                }
                try (PreparedStatement mutedInsert = MySQL.getConnection().prepareStatement("INSERT INTO TimesMuted (UUID, NAME, TIMES) VALUES (?,?,?)")) {
                    mutedInsert.setString(1, uuid);
                    mutedInsert.setString(2, name);
                    mutedInsert.setInt(3, 0);
                    mutedInsert.executeUpdate();
                }
            }
        } else if (H2.isConnected()) {
            if (!exists(uuid)) {
                try (PreparedStatement bannedInsert = H2.getConnection().prepareStatement("INSERT INTO TimesBanned (UUID, NAME, TIMES) VALUES (?,?,?)")) {
                    bannedInsert.setString(1, uuid);
                    bannedInsert.setString(2, name);
                    bannedInsert.setInt(3, 0);
                    bannedInsert.executeUpdate();
                }
                try (PreparedStatement mutedInsert = H2.getConnection().prepareStatement("INSERT INTO TimesMuted (UUID, NAME, TIMES) VALUES (?,?,?)")) {
                    mutedInsert.setString(1, uuid);
                    mutedInsert.setString(2, name);
                    mutedInsert.setInt(3, 0);
                    mutedInsert.executeUpdate();
                }

            }
        }
    }

    /**
     * True when the UUID has a row in TimesMuted or in TimesBanned; both queries run before either
     * is checked, and the result sets close with their statements.
     */
    public static boolean exists(String uuid) throws SQLException {
        if (MySQL.isConnected()) {
            try (PreparedStatement tban = MySQL.getConnection().prepareStatement("SELECT * FROM TimesBanned WHERE UUID=?");
                 PreparedStatement tmute = MySQL.getConnection().prepareStatement("SELECT * FROM TimesMuted WHERE UUID=?")) {
                tban.setString(1, uuid);
                tmute.setString(1, uuid);
                ResultSet tb = tban.executeQuery();
                ResultSet tm = tmute.executeQuery();
                if (tm.next()) {
                    return true;
                }
                return tb.next();
            }
        } else if (H2.isConnected()) {
            try (PreparedStatement tban = H2.getConnection().prepareStatement("SELECT * FROM TimesBanned WHERE UUID=?");
                 PreparedStatement tmute = H2.getConnection().prepareStatement("SELECT * FROM TimesMuted WHERE UUID=?")) {
                tban.setString(1, uuid);
                tmute.setString(1, uuid);
                ResultSet tb = tban.executeQuery();
                ResultSet tm = tmute.executeQuery();
                if (tm.next()) {
                    return true;
                }
                return tb.next();
            }
        }
        return false;
    }

    /**
     * Binds uuid to the query's single placeholder; closing the result closes its statement.
     * Returns null if preparing or running the query fails.
     */
    private static ResultSet getResult(Connection con, String qry, String uuid) {
        try {
            // Not closed here, since closing the statement would close the result it returns.
            PreparedStatement ps = con.prepareStatement(qry);
            ps.closeOnCompletion();
            ps.setString(1, uuid);
            return ps.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}
