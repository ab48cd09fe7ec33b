// Stand-in for the Bukkit API (no registry serves it): a player or mob with health and potion effects,
// held as plain data. Damage lowers the health and nothing more.
package org.bukkit.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private double health = 20;
    private final double maxHealth = 20;
    private Player killer;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // Takes any value, where Bukkit throws for health below 0 or above the maximum.
        this.health = health;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    /** Takes the amount off the health, not below 0. */
    public void damage(double amount, Entity source) {
        health = Math.max(0, health - amount);
    }

    /** Gives the effect, in place of any effect of the same type. */
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    /** The effect of that type, or null when the entity has none. */
    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    /** The player who killed this entity, or null. */
    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
