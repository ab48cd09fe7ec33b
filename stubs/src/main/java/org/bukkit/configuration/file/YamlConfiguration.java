// Stand-in for the Bukkit API (no registry serves it): a configuration in YAML, parsed and written by
// SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /** Reads the file; one that is missing or does not parse gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            // A missing file is reported here too, where Bukkit passes over it silently; Bukkit
            // logs the other failures to its logger.
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object parsed;
        try {
            parsed = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("The YAML does not parse", e);
        }
        if (parsed != null && !(parsed instanceof Map)) {
            throw new InvalidConfigurationException("The top of the YAML is not a map", null);
        }
        root = parsed == null ? new LinkedHashMap<>() : sections((Map<?, ?>) parsed);
    }

    /** Copies a parsed map with its keys as text, so that dotted paths find keys written as numbers. */
    private static Map<String, Object> sections(Map<?, ?> parsed) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : parsed.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? sections((Map<?, ?>) value) : value);
        }
        return section;
    }

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(root);
    }
}
