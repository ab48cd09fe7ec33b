// Stand-in for the Bukkit API (no registry serves it): the kinds of potion effect.
package org.bukkit.potion;

public enum PotionEffectType {
    CONFUSION,
    DAMAGE_RESISTANCE,
    FAST_DIGGING,
    GLOWING,
    INCREASE_DAMAGE,
    JUMP,
    POISON,
    REGENERATION,
    SLOW,
    SLOW_FALLING,
    SPEED,
    WEAKNESS,
    WITHER
}
