/*
 * Loads plugins/ReddyPunishments/database.yml into a static configuration, first copying the
 * bundled default when the file is missing. setupFile must run before getConfig, which returns
 * null until then, and before saveFile.
 */
package dornenia.net.rp.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import dornenia.net.rp.ReddyPunishments;

public class Database {
    private static File file;
    private static FileConfiguration configuration;

    public static void setupFile(){
        file = new File("plugins/ReddyPunishments/database.yml");

        if(!file.exists()){
            ReddyPunishments.getPlugin().saveResource("database.yml", true);
        }
        // Loaded from disk even right after the copy, so the bundled defaults are what get read.
        configuration = YamlConfiguration.loadConfiguration(file);
    }

    public static FileConfiguration getConfig() {
        return configuration;
    }

    public static void saveFile(){
        try{
            getConfig().save(file);
        }catch (IOException ex){
            ex.printStackTrace();
        }
    }

}
