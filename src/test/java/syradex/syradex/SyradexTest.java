/*
 * Drives the Syradex plugin through the Bukkit stubs and judges its behaviour from the shared log
 * of messages, teleports, spawns and removals. Before each test the config file is deleted and the
 * plugin is enabled, which writes the defaults. The spawn world is then pointed at the test world
 * and two new players join. After each test the plugin is disabled and the log must hold no
 * "error". Time moves only through Bukkit.tick, and static state such as players, commands and the
 * update API versions carries over between tests.
 */
package syradex.syradex;

import static org.junit.Assert.*;

import java.nio.file.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

import stubs.UpdateApi;

public class SyradexTest {

    static final World world = new World("world");
    static final Path config = Paths.get("plugins/Syradex/config.yml");
    /**
     * IN and OUT are what follows a player's name in a title line; IN ends just before the
     * opponent's name, which the subtitle carries.
     */
    static final String IN = ": [title] §aSavaşa girdin. | §aSavaş içerisinde komut kullanamazsın. §e", OUT = ": [title] §aSavaş bitti.";
    /**
     * SPAWN is the teleport log suffix for the default spawn, whose five values are all 2.0.
     */
    static final String BLOCKED = "[§cSavaşta iken komut kullanamazsın.]", SPAWN = " teleported to world 2.0 2.0 2.0 2.0 2.0";
    /**
     * Suffix for player names, so each test joins new Player objects rather than ones left damaged
     * or equipped by earlier tests.
     */
    static int n;
    Syradex plugin;
    String first;
    Player a, b;

    @BeforeClass
    public static void api() throws Exception { UpdateApi.start(); }

    @Before
    public void join() throws Exception {
        UpdateApi.versions.put("66585", "1.0");
        config.toFile().delete();
        world.entities.clear();
        world.items.clear();
        Bukkit.log.clear();
        enable();
        first = read();
        // The default spawn world names no loaded world; pointing it at the test world lets joins
        // and /spawn teleport, and edit also reloads the plugin.
        edit("world: 2.0", "world: world");
        a = Bukkit.join("a" + ++n);
        b = Bukkit.join("b" + n);
    }

    @After
    public void stop() {
        Bukkit.getPluginManager().disablePlugin(plugin);
        // A test also fails if anything logged an error, including exceptions that the stub
        // command and event dispatch catch.
        assertFalse(has("error"));
    }

    void enable() { Bukkit.getPluginManager().enablePlugin(plugin = new Syradex()); }

    String read() throws Exception { return new String(Files.readAllBytes(config), "UTF-8"); }

    void edit(String from, String to) throws Exception {
        Files.write(config, read().replace(from, to).getBytes("UTF-8"));
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "cb reload");
    }

    boolean has(String text) { return Bukkit.log.toString().contains(text); }

    String chat(Player p, String line) {
        Bukkit.log.clear();
        p.chat(line);
        // Strips the direct-message prefix so replies compare as plain text; the log is a list,
        // hence the brackets in expected values.
        return Bukkit.log.toString().replace("to " + p + ": ", "");
    }

    Material chest() { return a.getInventory().getChestplate().getType(); }

    Chicken quitInCombat() {
        a.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
        // b hits a so a is tagged and quits in combat; join emptied the entity list, so the body's
        // chicken is element 0.
        a.damage(5, b);
        Bukkit.quit(a);
        return (Chicken) world.entities.get(0);
    }

    @Test
    public void start() throws Exception {
        assertTrue(first.contains("  pitch: 2.0\n  world: 2.0\ninCombat:\n  title: '&aSavaşa girdin.'") && first.endsWith("- komut1\n- komut2\n- komut3\n"));
        edit("x: 2.0", "x: 5.0");
        stop();
        enable();
        assertTrue(chat(a, "/spawn").contains("world 5.0 2.0 2.0"));
    }

    @Test
    public void combatTag() {
        b.damage(5, a);
        assertTrue(has(b + IN + a) && has(a + IN + b));
        // The tag lasts 400 ticks: no end title at 399, both at 400.
        Bukkit.tick(399);
        assertFalse(has(OUT));
        Bukkit.tick(1);
        assertTrue(has(a + OUT + " | §aArtık Komut Kullanabilirsin.") && has(b + OUT));
    }

    @Test
    public void hitsThatDoNotTagOrRestartTheTag() {
        EntityDamageByEntityEvent cancelled = new EntityDamageByEntityEvent(a, b, 5);
        cancelled.setCancelled(true);
        Bukkit.call(cancelled);
        b.damage(0, a);
        // The zero-damage hit set b's 20-tick no-damage counter; after 10 ticks c's hit lands (20
        // to 15), and a's hit right after must neither land nor tag a.
        Bukkit.tick(10);
        Player c = Bukkit.join("c" + n);
        b.damage(5, c);
        b.damage(5, a);
        assertTrue(b.getHealth() == 15 && !has(a + IN));
        Bukkit.tick(200);
        Bukkit.log.clear();
        // c hits again at tick 210, yet the end title comes at 410, 400 ticks after c's first hit,
        // and no new entry title is sent.
        b.damage(5, c);
        Bukkit.tick(200);
        assertTrue(has(c + OUT) && !has(IN));
    }

    @Test
    public void commandsBlockedInCombat() throws Exception {
        b.damage(5, a);
        assertEquals(BLOCKED, chat(a, "/spawn"));
        // komut1 is in the commands list, so it passes the block and reaches the dispatcher, which
        // does not know it.
        assertEquals("[Unknown command.]", chat(a, "/komut1"));
        assertTrue(chat(Bukkit.join("c" + n), "/spawn").contains(SPAWN));
        edit("commands:\n- komut1\n- komut2\n- komut3", "commands: []");
        assertEquals(BLOCKED, chat(a, "/spawn"));
    }

    @Test
    public void quitInCombatLeavesBody() {
        Bukkit.quit(b);
        assertTrue(world.entities.isEmpty());
        a.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        Chicken chicken = quitInCombat();
        Zombie zombie = (Zombie) chicken.getPassenger();
        assertFalse(has("left the game"));
        assertEquals("hand DIAMOND_SWORD:0 armour [null, null, DIAMOND_CHESTPLATE:0, SKULL_ITEM:3 of " + a + "]", zombie.getEquipment() + "");
        for (Entity e : new Entity[] {chicken, zombie}) assertEquals("15.0/20.0[SPEED:99999:-99999]", e.getHealth() + "/" + e.getMaxHealth() + e.effects);
        // The body lasts 36000 ticks.
        Bukkit.tick(35999);
        assertFalse(chicken.dead);
        Bukkit.tick(1);
        assertTrue(zombie.baby && chicken.dead && world.items.size() == 2);
        Bukkit.join(a.getName());
        assertEquals(Material.AIR, chest());
    }

    @Test
    public void bodyDiesAndTheInventoryIsWipedOnce() throws Exception {
        edit("world: world", "world: 2.0");
        Chicken chicken = quitInCombat();
        chicken.getPassenger().damage(20, b);
        assertTrue(chicken.dead && (world.items + "").equals("[DIAMOND_CHESTPLATE:0]"));
        Bukkit.join(a.getName());
        // Rejoining after the body died must empty the inventory and set health 20 and food level
        // 1000; the next join shows this happens once.
        assertTrue(chest() == Material.AIR && a.getHealth() == 20 && a.foodLevel == 1000);
        a.setFoodLevel(20);
        Bukkit.join(a.getName());
        assertEquals(20, a.foodLevel);
        Chicken second = quitInCombat();
        // Clearing this static collection before the kill checks that the body still dies without
        // an error.
        Syradex.amkplayeri.clear();
        second.getPassenger().damage(20, b);
        assertTrue(second.dead);
    }

    @Test
    public void rejoin() {
        assertTrue(has(b + SPAWN) && !has("joined the game"));
        // Moving the body shows that the rejoin teleports to where the body is, not where the
        // player left.
        quitInCombat().teleport(new Location(world, 7, 64, 7, 0, 0));
        Bukkit.join(a.getName());
        assertTrue(has(a + " teleported to world 7.0 64.0 7.0") && world.entities.isEmpty());
        assertEquals(Material.DIAMOND_CHESTPLATE, chest());
    }

    @Test
    public void updateCheck() {
        a.setOp(true);
        Bukkit.join(a.getName());
        assertFalse(has("Hoop!"));
        UpdateApi.versions.put("66585", "1.1");
        // A differing version sends the op a message; an empty version map makes the check fail,
        // which logs to the console and disables the plugin.
        Bukkit.join(a.getName());
        assertTrue(has(a + ": §6https"));
        UpdateApi.versions.clear();
        Bukkit.join(a.getName());
        assertTrue(has("[console] Eklenti güncelleme kontrolü yapamıyor.") && !plugin.isEnabled());
    }

    @Test
    public void bodyDoesNotAttack() {
        Chicken chicken = quitInCombat();
        assertTrue(Bukkit.call(new EntityTargetLivingEntityEvent(chicken.getPassenger())).isCancelled());
        assertFalse(Bukkit.call(new EntityTargetLivingEntityEvent(world.spawnEntity(a.getLocation(), EntityType.ZOMBIE))).isCancelled());
        chicken.damage(20, b);
        assertTrue(chicken.dead && world.items.size() == 1);
        Bukkit.join(a.getName());
    }

    @Test
    public void spawnayarla() throws Exception {
        a.teleport(new Location(world, 10, 64, 20, 90, 10));
        assertEquals("[§cBunu Yapmaya yetkin yok.]", chat(a, "/spawnayarla"));
        a.setOp(true);
        assertEquals("[§bSpawn başarıyla ayarlandı.]", chat(a, "/spawnayarla"));
        // y is stored 1.5 above the player's 64.
        assertTrue(read().startsWith("spawn:\n  x: 10.0\n  y: 65.5\n  z: 20.0\n  yaw: 90.0\n  pitch: 10.0\n  world: world\n"));
        // Run from the console, which is not a Player; only the no-error check in stop judges it.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "spawnayarla");
    }

    @Test
    public void spawn() throws Exception {
        a.flying = a.allowFlight = true;
        assertTrue(chat(a, "/spawn").contains(a + SPAWN) && !a.flying && !a.allowFlight);
        edit("world: world", "world: 2.0");
        Bukkit.respawn(a);
        assertEquals("[Spawn Ayarlı değil.]", chat(a, "/spawn"));
        edit("spawn:", "old:");
        assertEquals("[Spawn Ayarlı değil.]", chat(a, "/spawn"));
    }

    @Test
    public void cbReload() throws Exception {
        // A non-op gets the usage line, which the stub Command prints when onCommand returns
        // false.
        assertEquals("[/cb reload]", chat(a, "/cb reload"));
        Files.write(config, read().replace("Savaşa girdin.", "Yeni").getBytes("UTF-8"));
        a.setOp(true);
        assertEquals("[§aPlugin Yenilendi.]", chat(a, "/cb reload"));
        b.damage(5, a);
        assertTrue(has(a + ": [title] §aYeni |"));
    }

    @Test
    public void respawn() {
        Bukkit.log.clear();
        Bukkit.respawn(a);
        assertEquals("[" + a + SPAWN + "]", Bukkit.log + "");
    }

    @Test
    public void bloodyPlayer() {
        a.getInventory().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
        plugin.BloodyPlayer(a);
        plugin.BloodyPlayer(b);
        assertTrue(Syradex.bloodyplayer.get(a) == plugin && Syradex.bloodyplayer.get(b) == null);
        // chest() would throw on a null slot, so clearInventory must leave an AIR item there.
        plugin.clearInventory();
        assertTrue(a.getInventory().getItemInHand() == null && chest() == Material.AIR);
    }
}
