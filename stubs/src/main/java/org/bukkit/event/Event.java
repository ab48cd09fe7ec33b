// Stand-in for the Bukkit API (no registry serves it): something that happens on the server and is
// delivered to the listeners' handlers.
package org.bukkit.event;

public abstract class Event {
}
