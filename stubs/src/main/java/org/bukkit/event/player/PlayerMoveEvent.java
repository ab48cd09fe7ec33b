// Stand-in for the Bukkit API (no registry serves it): a player moves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * No from, to or cancelling, unlike Bukkit's.
 */
public class PlayerMoveEvent extends Event {
    private final Player player;

    public PlayerMoveEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
