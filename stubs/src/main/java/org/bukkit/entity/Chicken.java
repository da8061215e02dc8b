// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A class here, whereas Bukkit's Chicken is an interface.
 */
public class Chicken extends Entity {
    public Chicken(Location loc) { super(EntityType.CHICKEN, loc); }
}
