// Stand-in for Bukkit's Player, not the real one: an online player of the stand-in server. An op
// holds every permission, others none.
package org.bukkit.entity;

import java.io.IOException;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends OfflinePlayer implements CommandSender {
    private final Server server;
    private Inventory openInventory;

    public Player(Server server, String name) {
        super(name);
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + getName() + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Ignores the permission's name; in Bukkit the permission's default decides, so an op may
        // lack it and a non-op may hold it.
        return server.isOp(getName());
    }

    public void kickPlayer(String message) {
        server.kick(this, message);
    }

    /** Sends on a channel the plug-in registered as outgoing; BungeeCord goes to the proxy. */
    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
        if (!server.getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel not registered: " + channel);
        }
        if (channel.equals("BungeeCord")) {
            try {
                server.proxy(message);
            } catch (IOException ex) {
                throw new IllegalArgumentException("Malformed BungeeCord message", ex);
            }
        }
    }

    /** Opens the inventory and prints its title, then each filled slot with its name and lore. */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.print(getName() + " opened \"" + inventory.getTitle() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                server.print("  " + slot + ": " + item.getType() + " \"" + item.getItemMeta().getDisplayName() + "\"");
                for (String line : item.getItemMeta().getLore()) {
                    server.print("      " + line);
                }
            }
        }
    }

    /**
     * Null before any openInventory, while Bukkit returns a view of the player's own inventory.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
