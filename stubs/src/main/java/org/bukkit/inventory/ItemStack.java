// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final short data;
    private String owner;

    public ItemStack(Material type) { this(type, 1, (short) 0); }
    /**
     * The amount is ignored, unlike Bukkit, which stores it.
     */
    public ItemStack(Material type, int amount, short data) { this.type = type; this.data = data; }

    public Material getType() { return type; }
    public SkullMeta getItemMeta() { SkullMeta m = new SkullMeta(); m.setOwner(owner); return m; }
    public void setItemMeta(SkullMeta meta) { owner = meta.getOwner(); }
    public String toString() { return type + ":" + data + (owner == null ? "" : " of " + owner); }
}
