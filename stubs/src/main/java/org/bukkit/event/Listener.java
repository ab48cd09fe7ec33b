// Stand-in for the Bukkit API (no registry serves it): an object whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
