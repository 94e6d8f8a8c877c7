// Stand-in for Bukkit's plug-in command, not the real one: a command of plugin.yml and its executor.
package org.bukkit.command;

public class Command {
    private CommandExecutor executor;

    /**
     * Null until setExecutor is called, while Bukkit's PluginCommand starts with the owning
     * plug-in as its executor.
     */
    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
