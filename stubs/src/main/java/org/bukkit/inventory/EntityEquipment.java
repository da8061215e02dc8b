// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

public class EntityEquipment {
    private final ItemStack[] armor = new ItemStack[4], contents = new ItemStack[36];

    public ItemStack getChestplate() { return armor[2]; }
    public ItemStack getLeggings() { return armor[1]; }
    public ItemStack getBoots() { return armor[0]; }
    public ItemStack getItemInHand() { return contents[0]; }
    public void setHelmet(ItemStack i) { armor[3] = i; }
    public void setChestplate(ItemStack i) { armor[2] = i; }
    public void setLeggings(ItemStack i) { armor[1] = i; }
    public void setBoots(ItemStack i) { armor[0] = i; }
    public void setItemInHand(ItemStack i) { contents[0] = i; }
    /**
     * Returns the live array, unlike Bukkit, which returns a copy.
     */
    public ItemStack[] getArmorContents() { return armor; }
    public ItemStack[] getContents() { return contents; }
    public void clear() { Arrays.fill(contents, null); }
    public String toString() { return "hand " + contents[0] + " armour " + Arrays.toString(armor); }
}
