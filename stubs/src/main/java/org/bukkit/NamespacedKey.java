// Stand-in for the Bukkit API (no registry serves it): a key made of a plug-in's namespace and a name.
package org.bukkit;

import java.util.Locale;
import java.util.Objects;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String namespace;
    private final String key;

    public NamespacedKey(Plugin plugin, String key) {
        this.namespace = plugin.getName().toLowerCase(Locale.ROOT);
        // Unchecked here; Bukkit throws for keys outside a-z0-9/._-.
        this.key = key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey
                && namespace.equals(((NamespacedKey) other).namespace)
                && key.equals(((NamespacedKey) other).key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, key);
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
