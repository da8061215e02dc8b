// Bukkit API stand-in.
package org.bukkit.inventory.meta;

public class SkullMeta {
    private String owner;

    public String getOwner() { return owner; }
    public boolean setOwner(String owner) { this.owner = owner; return true; }
}
