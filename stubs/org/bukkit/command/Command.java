// Bukkit API stand-in.
package org.bukkit.command;

import java.util.List;

public class Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * A false result sends no usage message, unlike PluginCommand.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    public List<String> tabComplete(CommandSender sender, String label, String[] args) {
        return executor instanceof TabCompleter t ? t.onTabComplete(sender, this, label, args) : List.of();
    }
}
