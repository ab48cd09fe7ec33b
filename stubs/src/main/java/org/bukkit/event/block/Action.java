// Stand-in for the Bukkit API (no registry serves it): what a player's interaction was.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR,
    LEFT_CLICK_BLOCK,
    RIGHT_CLICK_AIR,
    RIGHT_CLICK_BLOCK
}
