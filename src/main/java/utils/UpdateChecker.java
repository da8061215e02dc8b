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

    // True when the latest version differs from plugin.yml's; a failure throws.
    public boolean checkForUpdates() throws IOException {
        URLConnection connection = new URL(System.getProperty("updatechecker.url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            return !plugin.getDescription().getVersion().equals(in.readLine().trim());
        }
    }
}
