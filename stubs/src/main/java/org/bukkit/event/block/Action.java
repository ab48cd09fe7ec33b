// Stand-in for the Bukkit API (no registry serves it): what a player's interaction was.
package org.bukkit.event.block;

/**
 * One of Bukkit's actions only.
 */
public enum Action {
    RIGHT_CLICK_BLOCK
}
