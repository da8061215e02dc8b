// Bukkit API stand-in.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    /**
     * Unlike Bukkit, missing required fields are not checked.
     */
    public PluginDescriptionFile(InputStream in) { yml = new Yaml().load(in); }

    public String getName() { return (String) yml.get("name"); }
    public String getVersion() { return (String) yml.get("version"); }
    public String getMain() { return (String) yml.get("main"); }
    public Map<String, Map<?, ?>> getCommands() { return (Map<String, Map<?, ?>>) yml.get("commands"); }
}
