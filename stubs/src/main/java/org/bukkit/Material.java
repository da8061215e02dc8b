// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, SKULL_ITEM, FEATHER, ROTTEN_FLESH, DIAMOND_SWORD, DIAMOND_CHESTPLATE
}
