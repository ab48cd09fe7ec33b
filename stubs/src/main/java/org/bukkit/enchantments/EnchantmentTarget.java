// Stand-in for the Bukkit API (no registry serves it): the kinds of item an enchantment is meant for.
package org.bukkit.enchantments;

/**
 * Holds fewer targets than Bukkit's.
 */
public enum EnchantmentTarget {
    ARMOR,
    ARMOR_FEET,
    ARMOR_HEAD,
    ARMOR_TORSO,
    BOW,
    TOOL,
    WEAPON
}
