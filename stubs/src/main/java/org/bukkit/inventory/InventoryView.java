// Stand-in for the Bukkit API (no registry serves it): what a player has open, a top inventory above
// their own. Raw slots count the top inventory's slots first, then the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;
    private final HumanEntity player;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    /** The inventory that holds the raw slot, or null for a slot outside the view. */
    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0 || rawSlot >= top.getSize() + bottom.getSize()) {
            return null;
        }
        return rawSlot < top.getSize() ? top : bottom;
    }

    /** The live stack in the raw slot, or null when it is empty or outside the view. */
    public ItemStack getItem(int rawSlot) {
        Inventory inventory = getInventory(rawSlot);
        if (inventory == null) {
            return null;
        }
        return inventory.getItem(inventory == top ? rawSlot : rawSlot - top.getSize());
    }
}
