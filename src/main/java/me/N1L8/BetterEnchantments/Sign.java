package me.N1L8.BetterEnchantments;

import org.bukkit.event.Listener;

/**
 * Turns a placed menu sign into a sign that opens the menu.
 */
public class Sign implements Listener {
}
