// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    public static final List<String> log = new ArrayList<>();
    public static final Map<String, World> worlds = new HashMap<>();
    public static final Map<String, Player> players = new HashMap<>();
    public static final Map<String, Command> commands = new HashMap<>();
    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final CommandSender console = new CommandSender() {
        public boolean isOp() { return true; }
        public void sendMessage(String m) { log("[console] " + m); }
    };

    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static CommandSender getConsoleSender() { return console; }
    public static World getWorld(String name) { return worlds.get(name); }
    public static void log(String line) { if (line == null) return; log.add(line); System.out.println(line); }
    public static <T extends Event> T call(T event) { pluginManager.callEvent(event); return event; }

    public static Player join(String name) {
        // A rejoin reuses the same Player object, unlike Bukkit, which makes a new one for each
        // login.
        Player p = players.computeIfAbsent(name, n -> new Player(n, worlds.values().iterator().next().getSpawnLocation()));
        log(call(new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game")).getJoinMessage());
        return p;
    }

    public static void quit(Player p) {
        log(call(new PlayerQuitEvent(p, "\u00a7e" + p + " left the game")).getQuitMessage());
    }

    public static void respawn(Player p) {
        Location to = call(new PlayerRespawnEvent(p, p.getWorld().getSpawnLocation())).getRespawnLocation();
        p.setHealth(p.getMaxHealth());
        p.teleport(to);
    }

    /**
     * Returns nothing, unlike Bukkit's dispatchCommand, which returns a boolean.
     */
    public static void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command c = commands.get(words[0]);
        if (c == null) sender.sendMessage("Unknown command.");
        else c.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void tick(int n) {
        for (; n > 0; n--, scheduler.tick()) {
            for (World w : worlds.values()) w.entities.forEach(Entity::tick);
            players.values().forEach(Entity::tick);
        }
    }
}
