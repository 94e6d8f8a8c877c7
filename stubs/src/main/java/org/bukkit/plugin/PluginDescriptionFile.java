// Stand-in for Bukkit's PluginDescriptionFile, not the real one: plugin.yml's name, main, version
// and commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) {
        this.values = new Yaml().load(stream);
    }

    public String getName() {
        // A missing key gives "null" here, where Bukkit rejects the plugin.yml.
        return String.valueOf(values.get("name"));
    }

    public String getMain() {
        return String.valueOf(values.get("main"));
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        Object commands = values.get("commands");
        return commands instanceof Map ? (Map<String, Object>) commands : Collections.<String, Object>emptyMap();
    }
}
