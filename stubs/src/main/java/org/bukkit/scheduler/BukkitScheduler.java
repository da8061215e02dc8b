// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Object[]> tasks = new ArrayList<>();
    private long now;

    /**
     * Returns nothing here, unlike Bukkit, which returns a BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.add(new Object[] {plugin, task, now + delay}); }

    public void tick() {
        now++;
        for (Object[] t : new ArrayList<>(tasks))
            if ((long) t[2] <= now && tasks.remove(t) && ((JavaPlugin) t[0]).isEnabled()) ((Runnable) t[1]).run();
    }
}
