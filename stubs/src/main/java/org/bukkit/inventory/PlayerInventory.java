// Stand-in for the Bukkit API (no registry serves it): a player's own inventory, 36 slots of which the
// first is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private static final int MAIN_HAND = 0;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    /** The live stack in the main hand, or a stack of air when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(MAIN_HAND);
        return held == null ? new ItemStack(Material.AIR, 0) : held;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(MAIN_HAND, item);
    }
}
