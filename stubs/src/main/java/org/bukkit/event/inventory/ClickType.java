// Stand-in for the Bukkit API (no registry serves it): the mouse button of an inventory click.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    RIGHT
}
