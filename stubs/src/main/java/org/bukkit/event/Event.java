// Stand-in for Bukkit's Event, not the real one: what the PluginManager hands to listeners.
package org.bukkit.event;

public abstract class Event {
}
