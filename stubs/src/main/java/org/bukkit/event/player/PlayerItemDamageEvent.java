// Stand-in for the Bukkit API (no registry serves it): an item of a player's is about to lose durability.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemDamageEvent extends Event implements Cancellable {
    private final Player player;
    private final ItemStack item;
    /**
     * Final here; Bukkit lets handlers change it with setDamage.
     */
    private final int damage;
    private boolean cancelled;

    public PlayerItemDamageEvent(Player player, ItemStack item, int damage) {
        this.player = player;
        this.item = item;
        this.damage = damage;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }

    public int getDamage() {
        return damage;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
