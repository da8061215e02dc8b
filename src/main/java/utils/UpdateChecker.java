/*
 * Fetches the newest version string for a resource id and compares its first line, trimmed, with
 * the plugin's own version. When the updatechecker.url system property is set it replaces the
 * SpigotMC base URL, and connect or read failures reach the caller as IOException.
 */
package utils;

import java.io.*;
import java.net.*;

import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    // True when the latest version differs from plugin.yml's.
    public boolean checkForUpdates() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(System.getProperty("updatechecker.url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openStream(), "UTF-8"))) {
            return !plugin.getDescription().getVersion().equals(in.readLine().trim());
        }
    }
}
