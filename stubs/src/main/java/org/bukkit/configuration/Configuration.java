// Bukkit API stand-in.
package org.bukkit.configuration;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class Configuration {
    private final File file;
    private Map<String, Object> root = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();

    public Configuration(File file) {
        this.file = file;
        if (file.exists()) try (InputStream in = new FileInputStream(file)) {
            root = new Yaml().load(in);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public Configuration options() { return this; }
    public void copyDefaults(boolean copy) { if (copy) defaults.forEach((k, v) -> { if (get(k) == null) set(k, v); }); }

    /**
     * Walks dot-separated keys through nested maps and never consults defaults, unlike Bukkit,
     * whose get falls back to the default for an unset path.
     */
    public Object get(String path) {
        Object o = root;
        for (String k : path.split("\\.")) o = o instanceof Map ? ((Map<?, ?>) o).get(k) : null;
        return o;
    }

    public void set(String path, Object value) {
        Map<String, Object> m = root;
        String[] k = path.split("\\.");
        for (int i = 0; i < k.length - 1; i++) m = (Map<String, Object>) m.computeIfAbsent(k[i], x -> new LinkedHashMap<>());
        m.put(k[k.length - 1], value);
    }

    public String getString(String path) { return Objects.toString(get(path), null); }
    public double getDouble(String path) { Object o = get(path); return o instanceof Number ? ((Number) o).doubleValue() : 0; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object o = get(path);
        if (o instanceof List) for (Object x : (List<?>) o) list.add(String.valueOf(x));
        return list;
    }

    public void save() {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            new Yaml(options).dump(root, w);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
