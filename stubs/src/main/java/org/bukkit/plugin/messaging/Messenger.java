// Stand-in for Bukkit's Messenger, not the real one: the outgoing channels each plug-in registered.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {
    private final Set<String> outgoing = new HashSet<>();

    public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {
        // Any channel name is accepted; Bukkit validates it.
        outgoing.add(plugin.getName() + ":" + channel);
    }

    public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) {
        return outgoing.contains(plugin.getName() + ":" + channel);
    }
}
