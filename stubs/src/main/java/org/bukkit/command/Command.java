// Bukkit API stand-in.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    private final JavaPlugin plugin;
    private final String usage;
    private CommandExecutor executor;

    public Command(JavaPlugin plugin, String usage) { this.plugin = plugin; this.usage = usage; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * Skips a disabled plugin and only logs exceptions, where Bukkit's PluginCommand throws
     * CommandException.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        try {
            if (plugin.isEnabled() && !(executor == null ? plugin : executor).onCommand(sender, this, label, args) && usage != null) sender.sendMessage(usage);
        } catch (RuntimeException e) {
            Bukkit.log("error: " + e);
        }
    }
}
