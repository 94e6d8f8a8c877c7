/*
 * Keeps one shared JDBC connection to MySQL and runs SQL on it for the plugin. Login details come
 * from database.yml when the class loads. connect opens the link, createTable makes the punishment
 * tables, and update and getResult run raw SQL text. Each of these methods does nothing, or
 * returns null, while con is null.
 */
package dornenia.net.rp.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;

import dornenia.net.rp.utils.Database;

public class MySQL {
    /**
     * These are read once when the class loads, so Database.setupFile must have run first;
     * otherwise getConfig returns null and class loading fails.
     */
    private static final String host = Database.getConfig().getString("mysql.host");
    private static final String database = Database.getConfig().getString("mysql.database");
    private static final String username =  Database.getConfig().getString("mysql.username");
    private static final String password = Database.getConfig().getString("mysql.password");
    private static final int port = Database.getConfig().getInt("mysql.port");

    public static Connection con;

    public static void connect() {
        if(!isConnected()) {
            try {
                con = DriverManager.getConnection("jdbc:mysql://"+host+":"+port+"/"+database, username, password);
            } catch (SQLException ex) {
                // On failure con stays null, so later calls here are skipped.
                Bukkit.getLogger().severe("Oops, failed to log into the MySQL database, are u sure all credentials are correct?");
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
            // Cleared even if close threw, so isConnected turns false and connect can open a new
            // link.
            con = null;
        }
    }
    public static boolean isConnected() {
        // Checks only the held reference, not whether the server still answers.
        return con != null;
    }

    public static void createTable() {
        if(isConnected()){
            // All the creates share one try, so the first failure skips the rest; IF NOT EXISTS
            // leaves existing tables alone on repeat runs.
            try (Statement st = con.createStatement()) {
                st.executeUpdate("CREATE TABLE IF NOT EXISTS BannedPlayers (NAME VARCHAR(100),UUID VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100),BANNER VARCHAR(100) )");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS MutedPlayers (NAME VARCHAR(100),UUID VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100), MUTER VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS WarnedPlayers (NAME VARCHAR(100),UUID VARCHAR(100),REASON VARCHAR(100),WARNER VARCHAR(100), ID INT(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS BannedIps (IP VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100),BANNER VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS MutedIps (IP VARCHAR(100),END VARCHAR(100),REASON VARCHAR(100),MUTER VARCHAR(100))");
                // TIMES is text, so Utils parses it before adding one.
                st.executeUpdate("CREATE TABLE IF NOT EXISTS TimesBanned (UUID VARCHAR(100), NAME VARCHAR(100), TIMES VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS TimesMuted (UUID VARCHAR(100), NAME VARCHAR(100), TIMES VARCHAR(100))");
                st.executeUpdate("CREATE TABLE IF NOT EXISTS WarnCount (NAME VARCHAR(100), COUNT INT(100))");
            } catch (SQLException ex) {
                Bukkit.getLogger().severe("FAILED TO CREATE THE TABLES, MAKE SURE THE CREDENTIALS ARE CORRECT");
            }
        }
    }
    public static void update(String qry){
        if(isConnected()){
            try (Statement st = con.createStatement()) {
                // Errors are printed and swallowed, so callers cannot tell whether the change
                // applied.
                st.executeUpdate(qry);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when not connected or when the query fails. Closing the result closes its
     * statement.
     */
    public static ResultSet getResult(String qry){
        if(isConnected()){
            try {
                // Left open on purpose, since closing it here would close the returned result.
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
        // Null when not connected.
        return con;
    }
}
