// Stand-in for the Bukkit API (no registry serves it): an enchantment and the server's registry of
// them. The registry is the private static map "byKey", which takes new entries only while the private
// static flag "acceptingNew" is set; plug-ins reach both by reflection, as they do on a real server.
package org.bukkit.enchantments;

import java.util.HashMap;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    private static final HashMap<NamespacedKey, Enchantment> byKey = new HashMap<>();
    private static boolean acceptingNew = false;

    private final NamespacedKey key;

    public Enchantment(NamespacedKey key) {
        this.key = key;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean isTreasure();

    public abstract boolean isCursed();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);

    /** Adds an enchantment to the registry; refused once registrations are closed or for a key already held. */
    public static void registerEnchantment(Enchantment enchantment) {
        if (!acceptingNew) {
            throw new IllegalStateException("The server takes no new enchantments now");
        }
        // Only keys are compared here. Bukkit also refuses a name already held, and checks
        // duplicates before whether registrations are closed.
        if (byKey.containsKey(enchantment.getKey())) {
            throw new IllegalArgumentException("An enchantment is already registered as " + enchantment.getKey());
        }
        byKey.put(enchantment.getKey(), enchantment);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Enchantment && key.equals(((Enchantment) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Enchantment[" + key + "]";
    }
}
