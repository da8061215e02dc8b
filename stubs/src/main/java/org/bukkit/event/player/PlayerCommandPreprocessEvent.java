// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerCommandPreprocessEvent extends Event {
    public PlayerCommandPreprocessEvent(Player player, String message) { super(player, message); }

    /**
     * Unlike Bukkit, there is no setMessage.
     */
    public String getMessage() { return (String) value; }
}
