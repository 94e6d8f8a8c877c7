/*
 * Each name given to the constructor gets a ConfigFile, and all of them are loaded at once.
 * reloadFiles later reads them again from disk, and callers read values through
 * getFile(name).getConfig().
 */
package dornenia.net.rp.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps the plugin's own yml files by name ("messages" is messages.yml in the data folder). A
 * missing file is copied out of the plugin jar, as Database does for database.yml.
 */
public class ConfigManager {
    private final JavaPlugin plugin;
    private final Map<String, ConfigFile> files = new HashMap<>();

    public ConfigManager(JavaPlugin plugin, String... names) {
        this.plugin = plugin;
        for (String name : names) {
            files.put(name, new ConfigFile(name));
        }
        // Loading here means getConfig gives a loaded configuration for every registered name as
        // soon as construction ends.
        reloadFiles();
    }

    public ConfigFile getFile(String name) {
        // An unregistered name gives null, so only names passed to the constructor can be read.
        return files.get(name);
    }

    public void reloadFiles() {
        for (ConfigFile file : files.values()) {
            file.reload();
        }
    }

    public class ConfigFile {
        private final String name;
        private FileConfiguration configuration;

        private ConfigFile(String name) {
            this.name = name;
        }

        private void reload() {
            File file = new File(plugin.getDataFolder(), name + ".yml");
            if (!file.exists()) {
                // replace is false, so a file already edited on disk is never overwritten, and
                // saveResource needs a resource of that name in the jar.
                plugin.saveResource(name + ".yml", false);
            }
            configuration = YamlConfiguration.loadConfiguration(file);
        }

        public FileConfiguration getConfig() {
            return configuration;
        }
    }
}
