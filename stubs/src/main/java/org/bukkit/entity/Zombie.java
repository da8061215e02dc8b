// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public class Zombie extends Entity {
    public boolean baby;

    public Zombie(Location loc) { super(EntityType.ZOMBIE, loc); }

    public void setBaby(boolean baby) { this.baby = baby; }
    /**
     * Ignores its argument, unlike Bukkit, which makes a zombie villager.
     */
    public void setVillager(boolean villager) {}
}
