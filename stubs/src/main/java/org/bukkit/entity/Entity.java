// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.PotionEffect;

public class Entity {
    private static int lastId;
    public final int id = ++lastId;
    private final EntityType type;
    private Location loc;
    private String customName;
    private Entity passenger, vehicle;
    private double health = 20, maxHealth = 20;
    private int noDamageTicks;
    public boolean dead;
    public final List<PotionEffect> effects = new ArrayList<>();
    final EntityEquipment equipment = new EntityEquipment();

    public Entity(EntityType type, Location loc) { this.type = type; this.loc = loc; }

    public EntityType getType() { return type; }
    public Location getLocation() { return loc; }
    public World getWorld() { return loc.getWorld(); }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    /**
     * Does nothing, unlike Bukkit, which toggles the name tag's visibility.
     */
    public void setCustomNameVisible(boolean visible) {}
    public Entity getPassenger() { return passenger; }
    public void setPassenger(Entity e) { passenger = e; e.vehicle = this; }
    public Entity getVehicle() { return vehicle; }
    public boolean isInsideVehicle() { return vehicle != null; }
    public double getHealth() { return health; }
    public void setHealth(double health) { this.health = health; }
    public double getMaxHealth() { return maxHealth; }
    public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }
    public int getNoDamageTicks() { return noDamageTicks; }
    public int getMaximumNoDamageTicks() { return 20; }
    public void addPotionEffect(PotionEffect effect) { effects.add(effect); }
    public EntityEquipment getEquipment() { return equipment; }
    public void tick() { if (noDamageTicks > 0) noDamageTicks--; }

    public void teleport(Location to) {
        loc = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
        Bukkit.log(this + " teleported to " + loc);
    }

    public void remove() {
        dead = true;
        getWorld().entities.remove(this);
        if (vehicle != null) { vehicle.passenger = null; vehicle = null; }
        if (passenger != null) { passenger.vehicle = null; passenger = null; }
        Bukkit.log("removed " + this);
    }

    public void damage(double amount) { damage(amount, null); }

    public void damage(double amount, Entity source) {
        // With no source this still fires EntityDamageByEntityEvent with a null damager; in
        // Bukkit, damage(amount) fires a plain EntityDamageEvent.
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(source, this, amount);
        if (dead || Bukkit.call(hit).isCancelled()) return;
        health = Math.max(0, health - amount);
        noDamageTicks = getMaximumNoDamageTicks();
        if (health > 0) return;
        List<ItemStack> drops = new ArrayList<>();
        if (type != EntityType.PLAYER) drops.add(new ItemStack(type == EntityType.CHICKEN ? Material.FEATHER : Material.ROTTEN_FLESH));
        // For a player this fires EntityDeathEvent with no drops, unlike Bukkit, which fires
        // PlayerDeathEvent listing the inventory.
        Bukkit.call(new EntityDeathEvent(this, drops));
        drops.removeIf(i -> i == null || i.getType() == Material.AIR);
        getWorld().items.addAll(drops);
        Bukkit.log(this + " died, drops " + drops);
        if (type != EntityType.PLAYER) remove();
    }

    public String toString() { return "#" + id + " " + type + " " + customName + (vehicle == null ? "" : " on #" + vehicle.id) + " " + health + " " + equipment; }
}
