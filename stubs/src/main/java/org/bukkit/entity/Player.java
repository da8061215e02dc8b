// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.EntityEquipment;

public class Player extends Entity implements CommandSender {
    private final String name;
    private boolean op;
    public int foodLevel = 20;
    public boolean flying, allowFlight;

    public Player(String name, Location loc) { super(EntityType.PLAYER, loc); this.name = name; }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    public EntityEquipment getInventory() { return equipment; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public void setFlying(boolean flying) { this.flying = flying; }
    public void setAllowFlight(boolean allow) { allowFlight = allow; }
    public void sendMessage(String message) { Bukkit.log("to " + name + ": " + message); }
    public void sendTitle(String title, String subtitle) { sendMessage("[title] " + title + " | " + subtitle); }
    public String toString() { return name; }

    public void chat(String line) {
        // Plain chat is only logged and fires no chat event, unlike Bukkit.
        if (!line.startsWith("/")) Bukkit.log("<" + name + "> " + line);
        else if (!Bukkit.call(new PlayerCommandPreprocessEvent(this, line)).isCancelled()) Bukkit.dispatchCommand(this, line.substring(1));
    }
}
