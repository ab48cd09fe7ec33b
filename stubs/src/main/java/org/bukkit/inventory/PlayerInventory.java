// Stand-in for the Bukkit API (no registry serves it): a player's own inventory, 36 slots of which the
// first is the main hand, and four armour slots beside them. The armour getters hand out the live stacks.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    /**
     * Always slot 0 here; in Bukkit the main hand is the selected hotbar slot.
     */
    private static final int MAIN_HAND = 0;

    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;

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

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack item) {
        helmet = item == null ? null : item.clone();
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack item) {
        chestplate = item == null ? null : item.clone();
    }

    public void setLeggings(ItemStack item) {
        leggings = item == null ? null : item.clone();
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack item) {
        boots = item == null ? null : item.clone();
    }

    /** The worn pieces, boots first and helmet last; an empty slot is null. */
    public ItemStack[] getArmorContents() {
        return new ItemStack[] {boots, leggings, chestplate, helmet};
    }
}
