// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
    /**
     * Fixed; Bukkit's event also has setDamage.
     */
    private final double damage;

    public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) { super(entity, damager); this.damage = damage; }

    public Entity getDamager() { return (Entity) value; }
    public double getDamage() { return damage; }
}
