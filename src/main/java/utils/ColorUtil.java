/*
 * Converts '&'-prefixed color codes in a string into Bukkit chat color codes.
 */
package utils;

import org.bukkit.ChatColor;

public interface ColorUtil {
    static String colorize(String input) {
        return ChatColor.translateAlternateColorCodes('&', input);
    }
}
