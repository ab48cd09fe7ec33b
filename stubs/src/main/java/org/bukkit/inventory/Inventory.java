// Stand-in for the Bukkit API (no registry serves it): numbered slots of item stacks. It adds, removes,
// counts and matches stacks as a server does: stacks that are similar (same type and meta) merge up to
// 64 items, added stacks are stored as copies, and getItem hands out the live stack in its slot.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    /**
     * Every item stacks to 64 here, where Bukkit uses each material's own maximum, such as 1 for
     * tools.
     */
    private static final int MAX_STACK = 64;

    private final ItemStack[] slots;
    private final String title;

    /** An inventory of the given size; the title is what a view of it shows when it is opened. */
    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getAmount() <= 0 ? null : item.clone();
    }

    /** Adds copies of the stacks, topping up similar stacks first; what finds no room is handed back by index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int remaining = items[i].getAmount();
            for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                ItemStack held = slots[slot];
                if (held != null && held.isSimilar(items[i]) && held.getAmount() < MAX_STACK) {
                    int moved = Math.min(remaining, MAX_STACK - held.getAmount());
                    held.setAmount(held.getAmount() + moved);
                    remaining -= moved;
                }
            }
            for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                if (slots[slot] == null) {
                    ItemStack placed = items[i].clone();
                    placed.setAmount(Math.min(remaining, MAX_STACK));
                    slots[slot] = placed;
                    remaining -= placed.getAmount();
                }
            }
            if (remaining > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(remaining);
                leftOver.put(i, rest);
            }
        }
        return leftOver;
    }

    /** Takes the stacks' amounts from similar stacks, first slot first; what could not be found is handed back. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int remaining = items[i].getAmount();
            for (int slot = 0; slot < slots.length && remaining > 0; slot++) {
                ItemStack held = slots[slot];
                if (held != null && held.isSimilar(items[i])) {
                    int taken = Math.min(remaining, held.getAmount());
                    held.setAmount(held.getAmount() - taken);
                    remaining -= taken;
                    if (held.getAmount() == 0) {
                        slots[slot] = null;
                    }
                }
            }
            if (remaining > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(remaining);
                leftOver.put(i, rest);
            }
        }
        return leftOver;
    }

    /** True when the similar stacks hold at least this many items in all. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack held : slots) {
            if (held != null && held.isSimilar(item)) {
                found += held.getAmount();
            }
        }
        return found >= amount;
    }
}
