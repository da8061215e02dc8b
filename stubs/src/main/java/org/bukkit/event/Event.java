// Bukkit API stand-in.
package org.bukkit.event;

import org.bukkit.entity.*;

public class Event {
    private final Entity entity;
    protected Object value;
    private boolean cancelled;

    public Event(Entity entity, Object value) { this.entity = entity; this.value = value; }

    public Entity getEntity() { return entity; }
    public Player getPlayer() { return (Player) entity; }
    /**
     * Every event can be cancelled here, unlike Bukkit.
     */
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
