package me.N1L8.BetterEnchantments;

import org.bukkit.event.Listener;

/**
 * Drops essences from the blocks and mobs that players break and kill.
 */
public class Resources implements Listener {
}
