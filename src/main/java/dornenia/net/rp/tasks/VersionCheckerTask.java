/*
 * Asks the public SpigotMC update endpoint for the latest version of the resource with the given
 * id and hands the first token of the reply to a callback. The request blocks the calling thread
 * until the reply arrives or fails.
 */
package dornenia.net.rp.tasks;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;

public class VersionCheckerTask {
    private final JavaPlugin plugin;
    private final int id;

    public VersionCheckerTask(JavaPlugin plugin, int id) {
        this.plugin = plugin;
        this.id = id;
    }

    public void getVersion(Consumer<String> consumer) {
        try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + id).openStream(); Scanner scanner = new Scanner(inputStream)) {
            // An empty reply calls nothing, and so does a failed request.
            if (scanner.hasNext()) {
                consumer.accept(scanner.next());
            }
        } catch (IOException exception) {
            this.plugin.getLogger().warning("[ReddyPunishments] Cannot look for updates: " + exception.getMessage());
        }
    }

}
