// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    public final List<Entity> entities = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public World(String name) { this.name = name; Bukkit.worlds.put(name, this); }

    public String getName() { return name; }
    /**
     * Always 0, 64, 0, unlike Bukkit, which gives the world's set spawn point.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0, 0, 0); }

    public Entity spawnEntity(Location loc, EntityType type) {
        Entity e = type == EntityType.CHICKEN ? new Chicken(loc) : new Zombie(loc);
        entities.add(e);
        Bukkit.log("spawned " + e);
        return e;
    }
}
