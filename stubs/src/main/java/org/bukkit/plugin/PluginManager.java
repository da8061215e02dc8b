// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {plugin, listener, m});
    }

    public void callEvent(Event event) {
        for (Object[] h : handlers) try {
            if (((JavaPlugin) h[0]).isEnabled() && ((Method) h[2]).getParameterTypes()[0].isInstance(event)) ((Method) h[2]).invoke(h[1], event);
        } catch (ReflectiveOperationException e) {
            Bukkit.log("error in a handler: " + e.getCause());
        }
    }

    public void enablePlugin(JavaPlugin plugin) { plugin.setEnabled(true); }
    /**
     * Never calls onDisable and keeps handlers and tasks, unlike Bukkit.
     */
    public void disablePlugin(JavaPlugin plugin) { plugin.setEnabled(false); Bukkit.log("disabled " + plugin.getName()); }
}
