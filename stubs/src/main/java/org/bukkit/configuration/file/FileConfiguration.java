// Stand-in for the Bukkit API: only what Core calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file read by dotted paths, with defaults for the paths it lacks.
 */
public class FileConfiguration {

    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, URL defaults) {
        this.file = file;
        try {
            this.values = read(file.exists() ? file.toURI().toURL() : null);
            this.defaults = read(defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(URL url) throws IOException {
        Map<String, Object> map = null;
        if (url != null) {
            try (InputStream in = url.openStream()) {
                map = new Yaml().load(in);
            }
        }
        return map == null ? new LinkedHashMap<>() : map;
    }

    public FileConfiguration options() {
        // Returns the configuration itself, where Bukkit returns a separate options object.
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        // A present non-number gives 0 here; Bukkit falls back to the default's number.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /**
     * Writes the file, with the defaults it lacks when copyDefaults is on.
     */
    public void save() {
        if (copyDefaults) {
            merge(defaults, values);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, out);
        } catch (IOException e) {
            // Write failures are thrown unchecked; Bukkit's saveConfig logs them instead.
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object have = into.get(entry.getKey());
            if (have == null) {
                into.put(entry.getKey(), entry.getValue());
            } else if (have instanceof Map && entry.getValue() instanceof Map) {
                merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
            }
        }
    }
}
