// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityTargetLivingEntityEvent extends Event {
    /**
     * Carries no target or reason, unlike Bukkit.
     */
    public EntityTargetLivingEntityEvent(Entity entity) { super(entity, null); }
}
