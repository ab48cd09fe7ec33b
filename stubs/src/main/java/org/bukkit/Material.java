// Stand-in for the Bukkit API (no registry serves it): the item and block types that the plug-in,
// its tests and the start use.
package org.bukkit;

public enum Material {
    AIR,
    STICK,
    DIAMOND_SWORD,
    IRON_AXE,
    DIAMOND_PICKAXE,
    DIAMOND_HELMET,
    DIAMOND_CHESTPLATE,
    GRAY_DYE,
    GREEN_DYE,
    BLUE_DYE,
    PURPLE_DYE,
    YELLOW_DYE,
    RED_DYE,
    WHITE_DYE,
    OAK_SIGN,
    SPRUCE_SIGN,
    DARK_OAK_SIGN,
    JUNGLE_SIGN,
    ACACIA_SIGN,
    BIRCH_SIGN,
    ANVIL,
    CHIPPED_ANVIL,
    DAMAGED_ANVIL
}
