// Stand-in for Bukkit's PluginManager, not the real one: the enabled plug-ins and the listeners
// that an event is handed to.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Set<String> enabled = new HashSet<>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void enable(String name) {
        enabled.add(name);
    }

    public boolean isPluginEnabled(String name) {
        return enabled.contains(name);
    }

    /** Registers each method of the listener marked @EventHandler that takes one event. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found, and priority, ignoreCancelled and the plugin argument are
        // ignored; Bukkit also takes non-public handlers, honours both and refuses a plugin that
        // isn't enabled.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
            }
        }
    }

    /** Hands the event to every registered method whose parameter takes it. */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (IllegalAccessException | InvocationTargetException ex) {
                    Bukkit.getLogger().severe("Could not pass " + event.getClass().getSimpleName() + ": " + ex.getCause());
                    ex.printStackTrace();
                }
            }
        }
    }
}
