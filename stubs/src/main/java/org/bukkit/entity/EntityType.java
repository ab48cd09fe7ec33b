// Stand-in for the Bukkit API (no registry serves it): the kinds of entity.
package org.bukkit.entity;

/**
 * Holds fewer kinds than Bukkit's.
 */
public enum EntityType {
    PLAYER,
    ZOMBIE,
    SKELETON,
    CREEPER,
    WITHER_SKELETON,
    COW,
    ARROW,
    DROPPED_ITEM,
    LIGHTNING
}
