// Stand-in for the Bukkit API (no registry serves it): a human with an inventory and the view they have open.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity extends LivingEntity {
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;

    protected HumanEntity(Location location) {
        super(EntityType.PLAYER, location);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Opens the inventory above the human's own, in place of any view that was open. */
    public InventoryView openInventory(Inventory top) {
        openView = new InventoryView(top, inventory, this);
        return openView;
    }

    /** The open view, or null when none is open. */
    public InventoryView getOpenInventory() {
        // Bukkit never gives null here; it gives the player's own crafting view.
        return openView;
    }

    public void closeInventory() {
        openView = null;
    }
}
