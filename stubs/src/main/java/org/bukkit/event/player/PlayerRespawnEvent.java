// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerRespawnEvent extends Event {
    public PlayerRespawnEvent(Player player, Location location) { super(player, location); }

    public Location getRespawnLocation() { return (Location) value; }
    public void setRespawnLocation(Location location) { value = location; }
}
