package syradex.syradex;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

import utils.ColorUtil;
import utils.UpdateChecker;

public final class Syradex extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Maps each tagged player to their opponent. Entries are added in pairs by onDamage and
     * removed one at a time by its delayed task. Having a key here is what onLeave and onCommand
     * treat as being in combat.
     */
    public static HashMap<Player,Player> lastdamage = new HashMap<>();
    public static HashMap<String,Chicken> amktavugu = new HashMap<>();
    /**
     * Maps the chicken back to the Player who quit, so that onDeathEntity knows whose inventory to
     * drop.
     */
    public static HashMap<Chicken,Player> amkplayeri = new HashMap<>();
    public static ArrayList<String> envanterisilinecekler = new ArrayList<>();

    /**
     * Set only by BloodyPlayer and read by clearInventory.
     */
    private Player player;
    public static HashMap<Player, Syradex> bloodyplayer = new HashMap<>();

    public Syradex BloodyPlayer(Player player) {
        if (bloodyplayer.get(this.player) == null) {
            this.player = player;
            bloodyplayer.put(player, this);
            runTaskTimer(this, 0, 1);
        }
        return null;
    }

    private void runTaskTimer(Syradex plugin, int delay, int period) {
    }


    @Override
    public void onEnable() {

        Bukkit.getPluginManager().registerEvents(this,this);
        config();

    }

    /**
     * With no config.yml in the data folder, defaults are added and copyDefaults(true) makes
     * saveConfig write them out. Otherwise the existing file is saved and reloaded.
     */
    private void config() {
        File file = new File(  getDataFolder() + File.separator + "config.yml");
        if(!file.exists())
        {
            getConfig().addDefault("spawn.x", 2.0);
            getConfig().addDefault("spawn.y", 2.0);
            getConfig().addDefault("spawn.z", 2.0);
            getConfig().addDefault("spawn.yaw", 2.0);
            getConfig().addDefault("spawn.pitch", 2.0);
            getConfig().addDefault("spawn.world", 2.0);
            // The &-codes are turned into colours by ColorUtil.colorize, and %p is replaced in
            // onDamage with the opponent's display name.
            getConfig().addDefault("inCombat.title", "&aSavaşa girdin.");
            getConfig().addDefault("inCombat.subtitle", "&aSavaş içerisinde komut kullanamazsın. &e%p");
            getConfig().addDefault("outCombat.title", "&aSavaş bitti.");
            getConfig().addDefault("outCombat.subtitle", "&aArtık Komut Kullanabilirsin.");


            String [] example = {
                    "komut1",
                    "komut2",
                    "komut3"
            };

            // onCommand tests each entry as a prefix after a slash. For example, "komut1" allows
            // "/komut1 arg" and also "/komut1x".
            getConfig().addDefault("Whitelist-commands", Arrays.asList(example));
            getConfig().options().copyDefaults(true);
            saveConfig();


            getCommand("spawnayarla").setExecutor(this);
            getCommand("spawn").setExecutor(this);
            getCommand("cb").setExecutor(this);
        }
        else
        {
            saveConfig();
            reloadConfig();
        }
    }

    @EventHandler
    public void onTarget(EntityTargetLivingEntityEvent e)
    {
        if(e.getEntity().getType() == EntityType.ZOMBIE && e.getEntity().isInsideVehicle() && e.getEntity().getVehicle().getCustomName() != null && e.getEntity().getVehicle().getCustomName().startsWith("§7Korkak Tavuk")){
            e.setCancelled(true);
        }
    }


    @EventHandler
    public void onLeave(PlayerQuitEvent e)
    {
        e.setQuitMessage(null);
        if(lastdamage.get(e.getPlayer()) != null) {
            Player p = e.getPlayer();

            // A player leaving mid-combat leaves a zombie riding a chicken in their place
            Chicken chicken = (Chicken) p.getWorld().spawnEntity(p.getLocation(),EntityType.CHICKEN);
            Zombie zombie = (Zombie) p.getWorld().spawnEntity(p.getLocation(),EntityType.ZOMBIE);

            // The zombie wears the player's head from getPlayerSkull, plus the player's armour and
            // the item in their hand.
            EntityEquipment ee = zombie.getEquipment();
            ee.setHelmet(getPlayerSkull(p.getName(),1));
            ee.setChestplate(p.getInventory().getChestplate());
            ee.setLeggings(p.getInventory().getLeggings());
            ee.setBoots(p.getInventory().getBoots());
            ee.setItemInHand(p.getInventory().getItemInHand());

            zombie.setVillager(false);
            zombie.setBaby(true);
            zombie.setCustomName(p.getName());
            zombie.setCustomNameVisible(false);
            chicken.setPassenger(zombie);
            // Max health is set before health, so the health value stays within range. For
            // example, a player at 7 of 20 leaves a chicken at 7 of 20.
            chicken.setMaxHealth(p.getMaxHealth());
            chicken.setHealth(p.getHealth());
            chicken.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, -99999));
            zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, -99999));
            zombie.setMaxHealth(p.getMaxHealth());
            zombie.setHealth(p.getHealth());

            chicken.setCustomName("§7Korkak Tavuk");
            chicken.setCustomNameVisible(true);

            // Both maps are filled so that onJoin can look up by name and onDeathEntity can look
            // up by chicken.
            amktavugu.put(p.getName(),chicken);
            amkplayeri.put(chicken,p);

            // After 36000 ticks, which is 30 minutes at the normal 20 ticks per second, the zombie
            // is damaged with the player as the source. If it dies, onDeathEntity handles the
            // drops.
            Bukkit.getScheduler().runTaskLater(this, new BukkitRunnable() {
                @Override
                public void run() {
                    zombie.damage(99999,p);
                }
            },36000);

        }
    }

    /**
     * Data value 3 of SKULL_ITEM is the player-head variant, and the owner name decides whose face
     * it shows.
     */
    public static ItemStack getPlayerSkull(String owner, int amount) {
        ItemStack item = new ItemStack(Material.SKULL_ITEM, amount, (short) 3);
        SkullMeta itemMeta = (SkullMeta) item.getItemMeta();
        itemMeta.setOwner(owner);
        item.setItemMeta(itemMeta);
        return item;
    }

    /**
     * Only tagged players are filtered. The first whitelist entry that matches clears any earlier
     * cancellation and returns.
     */
    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e)
    {
        if(lastdamage.get(e.getPlayer()) != null)
        {
            Player p = e.getPlayer();
            List<String> cmds = getConfig().getStringList("Whitelist-commands");

            for(String s : cmds)
            {


                if(e.getMessage().startsWith("/" + s)) {
                    e.setCancelled(false);
                    return;
                }


            }
            // No entry matched, so the event is cancelled, also when the list is empty.
            e.setCancelled(true);
            p.sendMessage(ChatColor.RED + "Savaşta iken komut kullanamazsın.");
        }
    }


    @EventHandler
    public void onJoin(PlayerJoinEvent e)
    {
        e.setJoinMessage(null);
        Player p = e.getPlayer();
        if(amktavugu.get(p.getName()) != null)
        {
            Chicken chicken = amktavugu.get(p.getName());

            p.teleport(chicken.getLocation());
            chicken.getPassenger().remove();
            chicken.remove();
            amkplayeri.remove(chicken);
            amktavugu.remove(p.getName());
        }else {
            Location spawn = getSpawn();
            if(spawn != null) p.teleport(spawn);

            if(envanterisilinecekler.contains(p.getName()))
            {
                p.setHealth(p.getMaxHealth());
                p.setFoodLevel(1000);

                p.getInventory().clear();
                p.getInventory().setHelmet(new ItemStack(Material.AIR));
                p.getInventory().setChestplate(new ItemStack(Material.AIR));
                p.getInventory().setLeggings(new ItemStack(Material.AIR));
                p.getInventory().setBoots(new ItemStack(Material.AIR));
                envanterisilinecekler.remove(p.getName());
            }

        }

        // Only operators trigger the update check, and any exception it throws disables the
        // plugin.
        if (p.isOp()) {

            try {
                UpdateChecker updateChecker = new UpdateChecker(this, 66585);
                if (updateChecker.checkForUpdates()) {
                    p.sendMessage(ColorUtil.colorize("&bHoop! Yeni bir güncelleme var. Eklentiyi güncelle Lütfen."));
                    p.sendMessage(ColorUtil.colorize("&6https://www.spigotmc.org/resources/combat-bloody.66585/"));
                    p.sendMessage(ColorUtil.colorize("&bHoop! Yeni bir güncelleme var. Eklentiyi güncelle Lütfen."));
                }
            } catch (Exception ex) {
                Bukkit.getConsoleSender().sendMessage("Eklenti güncelleme kontrolü yapamıyor. Eklenti devre dışı kalıyor. Yapımcıya ulaşın.");
                Bukkit.getPluginManager().disablePlugin(this);
            }
        }
    }


    /**
     * Non-player senders get a message and stop here, unless the label is cb.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player))
        {
            sender.sendMessage("Sadece Oyun içi komut.");
            if(!label.equalsIgnoreCase("cb")) return true;
        }

        if(label.equalsIgnoreCase("spawnayarla"))
        {
            if(sender.isOp())
            {
                Player p = (Player) sender;
                Location loc = p.getLocation();

                // The spawn is saved 1.5 blocks above the player's feet, so standing at y 64.0
                // stores 65.5.
                spawnAyarla(loc.getX(),loc.getY() + 1.5,loc.getZ(),loc.getYaw(),loc.getPitch(),loc.getWorld().getName());

                p.sendMessage(ChatColor.AQUA + "Spawn başarıyla ayarlandı.");
                return true;
            }else
            {
                sender.sendMessage(ChatColor.RED + "Bunu Yapmaya yetkin yok.");
                // Returning false makes Bukkit show the command's usage text.
                return false;
            }

        }else if(label.equalsIgnoreCase("spawn"))
        {

           if(getSpawn() == null)
           {
               sender.sendMessage("Spawn Ayarlı değil.");
               return false;
           }else
           {
            Player p = (Player) sender;
            p.teleport(getSpawn());
            // Flight is switched off after the teleport, so the player does not arrive still
            // flying.
            p.setFlying(false);
            p.setAllowFlight(false);
           }
           return true;

        }else if(label.equalsIgnoreCase("cb") && sender.isOp() && args.length > 0 && args[0].equalsIgnoreCase("reload"))
        {

            pluginReload();

            sender.sendMessage(ChatColor.GREEN + "Plugin Yenilendi.");
            return true;
        }else
        {
            return false;
        }

    }

    /**
     * The file is read before it is saved, so edits made to the file by hand are kept rather than
     * overwritten with the values in memory.
     */
    public void pluginReload()
    {
        reloadConfig();
        saveConfig();
    }

    /**
     * Writes all six spawn keys, saves them, and reloads, so that getSpawn reads the new values
     * straight away.
     */
    public void spawnAyarla(Double x, Double y, Double z, Float yaw, Float pitch, String world)
    {
        getConfig().set("spawn.x",x);
        getConfig().set("spawn.y",y);
        getConfig().set("spawn.z",z);
        getConfig().set("spawn.yaw",yaw);
        getConfig().set("spawn.pitch",pitch);
        getConfig().set("spawn.world",world);
        saveConfig();
        reloadConfig();
    }

    /**
     * Uses the configured spawn only when getSpawn returns one; otherwise the server's own respawn
     * point stays.
     */
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e)
    {
        Location spawn = getSpawn();
        if(spawn != null) e.setRespawnLocation(spawn);
    }

    public Location getSpawn() {

        // null is returned when no spawn key is set or the world is unknown.
        if(getConfig().getString("spawn.world") == null && getConfig().getString("spawn.x") == null && getConfig().getString("spawn.y") == null && getConfig().getString("spawn.z") == null && getConfig().getString("spawn.yaw") == null && getConfig().getString("spawn.pitch") == null || Bukkit.getWorld(getConfig().getString("spawn.world")) == null) return null;

        // Coordinates are read as doubles, and yaw and pitch are narrowed to float for the
        // Location constructor.
        return new Location(Bukkit.getWorld(getConfig().getString("spawn.world")),getConfig().getDouble("spawn.x"),getConfig().getDouble("spawn.y"),getConfig().getDouble("spawn.z"), (float) getConfig().getDouble("spawn.yaw"),(float) getConfig().getDouble("spawn.pitch"));
    }

    /**
     * Empties the four armour slots and then the main contents of the player held in the player
     * field.
     */
    public void clearInventory()
    {
        player.getInventory().setHelmet(new ItemStack(Material.AIR));
        player.getInventory().setChestplate(new ItemStack(Material.AIR));
        player.getInventory().setLeggings(new ItemStack(Material.AIR));
        player.getInventory().setBoots(new ItemStack(Material.AIR));
        player.getInventory().clear();
    }

    @EventHandler
    public void onDeathEntity(EntityDeathEvent e)
    {
        switch(e.getEntityType()) {
            case CHICKEN:
                if(e.getEntity().getCustomName() != null && e.getEntity().getCustomName().startsWith("§7Korkak Tavuk")){
                    e.getDrops().removeAll(e.getDrops());
                    e.getEntity().getPassenger().damage(99999);
                }
                break;
            case ZOMBIE:


                if(e.getEntity().isInsideVehicle() && e.getEntity().getVehicle().getCustomName() != null && e.getEntity().getVehicle().getCustomName().startsWith("§7Korkak Tavuk")){

                    Chicken chicken = (Chicken) e.getEntity().getVehicle();

                    if(chicken.getCustomName().startsWith("§7Korkak Tavuk")){
                        e.getDrops().removeAll(e.getDrops());
                    }

                    Player victim = amkplayeri.get(chicken);
                    // With no recorded player, only the chicken is removed and nothing is added to
                    // the drops.
                    if(victim == null) { chicken.remove(); break; }

                    e.getDrops().addAll(Arrays.asList(victim.getInventory().getArmorContents()));
                    e.getDrops().addAll(Arrays.asList(victim.getInventory().getContents()));

                    // Queues the wipe for the player's next join, so the dropped items do not also
                    // stay in their inventory.
                    envanterisilinecekler.add(victim.getName());

                    // Removing the chicken and both map entries sends the next join into onJoin's
                    // spawn-and-wipe branch.
                    chicken.remove();
                    amktavugu.remove(victim.getName());
                    amkplayeri.remove(chicken);

                }

                break;
        }
    }

    /**
     * Acts only on hits from one player to another, and leaves events that were already cancelled
     * alone.
     */
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        final Entity damager = event.getDamager();
        if (damager instanceof Player && event.getEntity() instanceof Player) {
            if (event.isCancelled()) {
                return;
            }
            final Player player = (Player) event.getEntity();
            // A hit is cancelled while the target has more than half its invulnerability ticks
            // left. With a maximum of 20, a hit at 11 ticks is cancelled and one at 10 goes
            // through.
            if (player.getNoDamageTicks() > player.getMaximumNoDamageTicks() / 2.0f) {
                event.setCancelled(true);
                return;
            }
            if (event.getDamage() > 0.0) {
                final Player lastdamager = (Player) event.getDamager();
                // Tagging happens only when at least one of the two is untagged. Hits between two
                // players who are both already tagged do not start a new timer.
                if (lastdamage.get(player) == null || lastdamage.get(lastdamager) == null) {
                    lastdamage.put(player, lastdamager);
                    lastdamage.put(lastdamager, player);
                    player.sendTitle(ColorUtil.colorize(getConfig().getString("inCombat.title")), ColorUtil.colorize(getConfig().getString("inCombat.subtitle").replace("%p", lastdamager.getDisplayName())));
                    lastdamager.sendTitle(ColorUtil.colorize(getConfig().getString("inCombat.title")), ColorUtil.colorize(getConfig().getString("inCombat.subtitle").replace("%p", player.getDisplayName())));
                    // After 400 ticks (20 seconds), each player who is still tagged is removed
                    // from lastdamage and shown the outCombat titles.
                    Bukkit.getScheduler().runTaskLater(this, new BukkitRunnable() {
                        public void run() {
                            if (lastdamage.get(player) != null) {
                                lastdamage.remove(player);
                                player.sendTitle(ColorUtil.colorize(getConfig().getString("outCombat.title")), ColorUtil.colorize(getConfig().getString("outCombat.subtitle")));
                            }
                            if (lastdamage.get(lastdamager) != null) {
                                lastdamage.remove(lastdamager);
                                lastdamager.sendTitle(ColorUtil.colorize(getConfig().getString("outCombat.title")), ColorUtil.colorize(getConfig().getString("outCombat.subtitle")));
                            }
                        }
                    }, 400L);
                }
            }
        }
    }


}
