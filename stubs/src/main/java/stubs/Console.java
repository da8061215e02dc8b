// Stand-in for the Minecraft server: loads the plugin jar and plays typed player actions.
package stubs;

import java.io.*;
import java.net.*;
import java.util.Arrays;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike a server console, each input line is a scripted player action, and only "console" passes
 * its text on to dispatchCommand.
 */
public class Console {
    public static void main(String[] args) throws Exception {
        UpdateApi.start();
        ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader());
        World world = new World("world");
        Bukkit.getPluginManager().enablePlugin((JavaPlugin) loader.loadClass(new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain()).newInstance());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = (line = line.trim()).split(" ");
            Player p = Bukkit.players.get(w.length > 1 ? w[1] : "");
            Entity target = Bukkit.players.get(w.length > 2 ? w[2] : "");
            for (Entity e : world.entities) if (Arrays.asList(w).contains("#" + e.id)) target = e;
            try {
                switch (w[0]) {
                    case "join": Bukkit.join(w[1]); break;
                    case "quit": Bukkit.quit(p); break;
                    case "op": p.setOp(true); break;
                    case "respawn": Bukkit.respawn(p); break;
                    case "give": EntityEquipment.class.getMethod("set" + w[2], ItemStack.class).invoke(p.getInventory(), new ItemStack(Material.valueOf(w[3]))); break;
                    case "chat": p.chat(line.split(" ", 3)[2]); break;
                    case "hit": target.damage(Double.parseDouble(w[3]), p); break;
                    case "target": System.out.println(Bukkit.call(new EntityTargetLivingEntityEvent(target)).isCancelled() ? "cancelled" : "targets " + w[2]); break;
                    case "console": Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.split(" ", 2)[1]); break;
                    case "tick": Bukkit.tick(Integer.parseInt(w[1])); break;
                    case "list": world.entities.forEach(e -> System.out.println(e + " " + e.effects)); break;
                    case "publish": UpdateApi.versions.put(w[1], w[2]); break;
                    default: if (!line.isEmpty()) throw new Exception();
                }
            } catch (Exception e) {
                System.out.println("usage: see README");
            }
        }
        System.exit(0);
    }
}
