// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements CommandExecutor {
    private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    private boolean enabled;
    private Configuration config;

    public JavaPlugin() { description.getCommands().forEach((name, c) -> Bukkit.commands.put(name, new Command(this, (String) c.get("usage")))); }

    public void onEnable() {}
    /**
     * Disabling never calls onDisable, unlike Bukkit.
     */
    public void setEnabled(boolean enabled) { this.enabled = enabled; if (enabled) onEnable(); }
    public boolean isEnabled() { return enabled; }
    public PluginDescriptionFile getDescription() { return description; }
    public String getName() { return description.getName(); }
    public File getDataFolder() { return new File("plugins", getName()); }
    public Command getCommand(String name) { return Bukkit.commands.get(name); }
    public Configuration getConfig() { if (config == null) reloadConfig(); return config; }
    /**
     * Unlike Bukkit, no defaults come from the jar's config.yml.
     */
    public void reloadConfig() { config = new Configuration(new File(getDataFolder(), "config.yml")); }
    public void saveConfig() { getConfig().save(); }
}
