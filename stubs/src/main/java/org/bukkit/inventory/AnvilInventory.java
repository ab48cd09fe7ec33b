// Stand-in for the Bukkit API (no registry serves it): an anvil's two input slots, 0 and 1.
package org.bukkit.inventory;

public class AnvilInventory extends Inventory {
    public AnvilInventory() {
        // Two slots; Bukkit's anvil also has the result slot.
        super(2, "Repair & Name");
    }
}
