// Stand-in for the Bukkit API (no registry serves it): loads the plug-in that the plugin.yml on the
// classpath names, as a server loads one from its jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class JavaPluginLoader {
    private JavaPluginLoader() {
    }

    /** Builds the plug-in's main class and gives it its name, its data folder under pluginsFolder and its commands. */
    public static JavaPlugin load(Server server, File pluginsFolder) {
        Map<?, ?> description;
        try (InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("No plugin.yml on the classpath");
            }
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new IllegalStateException("plugin.yml cannot be read", e);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")))
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The main class of " + name + " cannot be built", e);
        }
        plugin.init(server, name, new File(pluginsFolder, name));
        Object commands = description.get("commands");
        if (commands instanceof Map) {
            for (Map.Entry<?, ?> command : ((Map<?, ?>) commands).entrySet()) {
                // Only usage is read; aliases, description and permission from plugin.yml are
                // ignored here, unlike Bukkit.
                Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
                plugin.addCommand(new PluginCommand(String.valueOf(command.getKey()),
                        usage == null ? null : String.valueOf(usage), plugin));
            }
        }
        return plugin;
    }
}
