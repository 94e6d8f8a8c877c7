/*
 * Static wrapper around one shared H2 connection. connect opens it once, createTable makes the
 * punishment tables, update runs a statement, getResult runs a query, and close drops the
 * connection. Every method checks isConnected first, so with no connection update does nothing and
 * getResult returns null, which callers must test for.
 */
package dornenia.net.rp.sql;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

import dornenia.net.rp.ReddyPunishments;

/**
 * Keeps one shared JDBC connection to the H2 file database in the plugin's folder, used when
 * MySQL does not connect. It holds the same tables as MySQL.
 */
public class H2 {

    /**
     * isConnected only tests this for null, so a non-null value counts as open whether or not the
     * connection is still valid.
     */
    public static Connection con;

    /**
     * H2 reads END as a keyword; NON_KEYWORDS=END lets the shared SQL use it as a column name.
     */
    public static void connect() {
        if(!isConnected()) {
            try {
                // Loading the driver lets DriverManager resolve the jdbc:h2: URL. The URL points
                // at a file named database in the data folder, and H2 adds its own file extension.
                org.h2.Driver.load();
                con = DriverManager.getConnection("jdbc:h2:" + new File(ReddyPunishments.getPlugin().getDataFolder(), "database").getAbsolutePath() + ";NON_KEYWORDS=END");
            } catch (SQLException ex) {
                // On failure con stays null, so isConnected stays false and every other method
                // does nothing.
                Bukkit.getLogger().severe("Oops, failed to open the H2 database: " + ex.getMessage());
            }
        }
    }

    public static void close() {
        if(isConnected()) {
            try {
                con.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            // Cleared even when close throws, so a later connect opens a new connection.
            con = null;
        }
    }

    public static boolean isConnected() {
        return con != null;
    }

    /**
     * MySQL's tables; H2 takes INT without a display width.
     */
    public static void createTable() {
        if(isConnected()){
            try (Statement st = con.createStatement()) {
                // IF NOT EXISTS lets this run on every enable without touching tables that already
                // hold rows. END is text: BanManager and MuteManager write it with String.valueOf
                // and read it back with Long.parseLong.
                st.executeUpdate("CREATE TABLE IF NOT EXISTS BannedPlayers (NAME VARCHAR(100),UUID VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100),BANNER VARCHAR(100) )");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS MutedPlayers (NAME VARCHAR(100),UUID VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100), MUTER VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS WarnedPlayers (NAME VARCHAR(100),UUID VARCHAR(100),REASON VARCHAR(100),WARNER VARCHAR(100), ID INT)");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS BannedIps (IP VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100),BANNER VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS MutedIps (IP VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100),MUTER VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS TimesBanned (UUID VARCHAR(100), NAME VARCHAR(100), TIMES VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS TimesMuted (UUID VARCHAR(100), NAME VARCHAR(100), TIMES VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS WarnCount (NAME VARCHAR(100), COUNT INT)");
            } catch (SQLException ex) {
                Bukkit.getLogger().severe("FAILED TO CREATE THE H2 TABLES: " + ex.getMessage());
            }
        }
    }

    public static void update(String qry){
        if(isConnected()){
            try (Statement st = con.createStatement()) {
                st.executeUpdate(qry);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The statement is not closed here. closeOnCompletion closes it when the caller closes the
     * returned ResultSet, so callers wrap the result in try-with-resources, as BanManager does.
     */
    public static ResultSet getResult(String qry){
        if(isConnected()){
            try {
                Statement st = con.createStatement();
                st.closeOnCompletion();
                return st.executeQuery(qry);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Connection getConnection() {
        return con;
    }
}
