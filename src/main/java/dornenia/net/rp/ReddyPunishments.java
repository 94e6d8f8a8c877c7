/*
 * Plugin entry point. onEnable stores the static instance, writes the default config, loads
 * messages and formats, opens storage, registers commands and listeners, and starts an update
 * check, while onDisable closes both databases. The H2 file database is opened only when MySQL is
 * still not connected after its connect call, so the managers check MySQL first and fall back to
 * H2. Other classes reach the instance through getPlugin, so it is stored before anything that may
 * read it.
 */
package dornenia.net.rp;

import dornenia.net.menuapi.menu.MenuListener;
import dornenia.net.rp.commands.normal.BanCommand;
import dornenia.net.rp.commands.normal.CheckCommand;
import dornenia.net.rp.commands.normal.HelpCommand;
import dornenia.net.rp.commands.normal.KickCommand;
import dornenia.net.rp.commands.normal.MuteCommand;
import dornenia.net.rp.commands.normal.TempBanCommand;
import dornenia.net.rp.commands.normal.TempMuteCommand;
import dornenia.net.rp.commands.normal.UnbanCommand;
import dornenia.net.rp.commands.normal.UnmuteCommand;
import dornenia.net.rp.commands.normal.UnwarnCommand;
import dornenia.net.rp.commands.normal.WarnCommand;
import dornenia.net.rp.events.ChatEvent;
import dornenia.net.rp.events.JoinEvent;
import dornenia.net.rp.mysql.MySQL;
import dornenia.net.rp.sql.H2;
import dornenia.net.rp.tasks.VersionCheckerTask;
import dornenia.net.rp.utils.ConfigManager;
import dornenia.net.rp.utils.Database;
import dornenia.net.rp.utils.Utils;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * @packageName dornenia.net.rp
 */
public class ReddyPunishments extends JavaPlugin {
    /**
     * The resource id that the update check asks for; the sources name none.
     */
    private static final int RESOURCE_ID = 0;

    /**
     * Set at the start of onEnable, so getPlugin returns null before the plugin is enabled.
     */
    private static ReddyPunishments plugin;
    private ConfigManager configManager;

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        // Loads messages.yml and formats.yml, copying them from the jar if they are missing, and
        // commands read their text through getConfigManager.
        configManager = new ConfigManager(this, "messages", "formats");
        // MySQL reads database.yml when its class loads, so the file is set up before.
        Database.setupFile();
        MySQL.connect();
        MySQL.createTable();
        if (!MySQL.isConnected()) {
            H2.connect();
            H2.createTable();
        }
        Utils.createCount();

        // getCommand returns null for a command that plugin.yml does not declare, so each of these
        // names must be declared there.
        getCommand("ban").setExecutor(new BanCommand());
        getCommand("tempban").setExecutor(new TempBanCommand());
        getCommand("unban").setExecutor(new UnbanCommand());
        getCommand("mute").setExecutor(new MuteCommand());
        getCommand("tempmute").setExecutor(new TempMuteCommand());
        getCommand("unmute").setExecutor(new UnmuteCommand());
        getCommand("kick").setExecutor(new KickCommand());
        getCommand("warn").setExecutor(new WarnCommand());
        getCommand("unwarn").setExecutor(new UnwarnCommand());
        getCommand("check").setExecutor(new CheckCommand());
        getCommand("rp").setExecutor(new HelpCommand());

        getServer().getPluginManager().registerEvents(new ChatEvent(), this);
        getServer().getPluginManager().registerEvents(new JoinEvent(), this);
        getServer().getPluginManager().registerEvents(new MenuListener(), this);

        // Placeholders are registered only when PlaceholderAPI is enabled, so the plugin also runs
        // without it.
        if (getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            new Placeholders().register();
        }

        // The callback compares the running version with the fetched one by exact string equality,
        // so any difference, older or newer, is logged as an update.
        new VersionCheckerTask(this, RESOURCE_ID).getVersion(version -> {
            if (getDescription().getVersion().equals(version)) {
                getLogger().info("There is no new update available.");
            } else {
                getLogger().info("There is a new update available: " + version);
            }
        });
    }

    @Override
    public void onDisable() {
        MySQL.close();
        H2.close();
    }

    public static ReddyPunishments getPlugin() {
        return plugin;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }
}
