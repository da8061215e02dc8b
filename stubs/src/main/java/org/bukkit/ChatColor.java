// Bukkit API stand-in.
package org.bukkit;

public final class ChatColor {
    public static final String GREEN = "\u00a7a", AQUA = "\u00a7b", RED = "\u00a7c";

    /**
     * Unlike Bukkit, code letters keep their case.
     */
    public static String translateAlternateColorCodes(char alt, String text) {
        char[] c = text.toCharArray();
        for (int i = 0; i + 1 < c.length; i++)
            if (c[i] == alt && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0) c[i] = '\u00a7';
        return new String(c);
    }
}
