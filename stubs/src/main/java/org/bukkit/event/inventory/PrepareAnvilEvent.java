// Stand-in for the Bukkit API (no registry serves it): an anvil works out the result of the two items in
// its input slots; a handler may change or clear the result.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class PrepareAnvilEvent extends Event {
    private final InventoryView view;
    private ItemStack result;

    public PrepareAnvilEvent(InventoryView view, ItemStack result) {
        this.view = view;
        this.result = result;
    }

    public AnvilInventory getInventory() {
        return (AnvilInventory) view.getTopInventory();
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
