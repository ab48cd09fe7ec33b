/*
 * When a player's projectile hits something, the handler moves that player to the spot where it
 * landed, but only if the item in the player's main hand at that moment carries this enchantment.
 * The other overrides set fixed properties: a single level, the bow target, never treasure or
 * cursed, and no conflicts with any other enchantment.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Teleportation enchantment: a player holding a bow with it is teleported to where its projectile hits.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class TeleportationEnchantment extends Enchantment implements Listener {

    /**
     * The key is namespaced under whatever Plugin.getPlugin() returns when this constructor runs.
     */
    public TeleportationEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.teleportationname;
    }

    @Override
    public int getMaxLevel() {
        // The handler only asks whether the level is nonzero, so one level is all this enchantment
        // needs.
        return 1;
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.BOW;
    }

    @Override
    public boolean isTreasure() {
        return false;
    }

    @Override
    public boolean isCursed() {
        return false;
    }

    @Override
    public boolean conflictsWith(Enchantment other) {
        return false;
    }

    @Override
    public boolean canEnchantItem(ItemStack item) {
        // Matching on the suffix accepts both the BOW and CROSSBOW material names.
        return item.getType().name().endsWith("BOW");
    }

    @EventHandler
    public void onProjectileHit(ProjectileHitEvent event) {
        Projectile projectile = event.getEntity();
        // Shooters such as skeletons or dispensers fail this test, and so does a null shooter,
        // because instanceof is false for null.
        if (!(projectile.getShooter() instanceof Player)) {
            return;
        }
        Player shooter = (Player) projectile.getShooter();
        // The hand is read when the projectile lands, not when it was fired, so switching items
        // while it flies decides whether the teleport happens.
        ItemStack item = shooter.getInventory().getItemInMainHand();
        if (item == null || !item.hasItemMeta()) {
            return;
        }
        int level = item.getItemMeta().getEnchantLevel(this);
        if (level == 0) {
            return;
        }
        shooter.teleport(projectile.getLocation());
    }
}
