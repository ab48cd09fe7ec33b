/*
 * Adds a one-level armor enchantment whose handler totals its level across all worn armor pieces
 * and subtracts that total from each hit a player takes from another entity. The Enchantment
 * overrides describe it to the server, canEnchantItem accepts armor by material-name suffix, and
 * onHit does the work once the instance is registered as a listener.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Heavy enchantment: a hit on the wearer does 1 less damage for each piece that has it, not below 0.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class HeavyEnchantment extends Enchantment implements Listener {

    public HeavyEnchantment(String key) {
        // The key is scoped to the plugin's namespace, so the same key string under another plugin
        // names a different enchantment.
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.heavyname;
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.ARMOR;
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
        // Matching by name suffix covers any material ending in one of these words, such as
        // DIAMOND_HELMET or LEATHER_BOOTS, without listing each one.
        return item.getType().name().endsWith("HELMET") || item.getType().name().endsWith("CHESTPLATE") || item.getType().name().endsWith("LEGGINGS") || item.getType().name().endsWith("BOOTS");
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player) {
            // Levels add up across pieces: three enchanted pieces at level 1 give 3, so a hit of 5
            // drops to 2.
            int level = 0;
            for (ItemStack piece : ((Player) event.getEntity()).getInventory().getArmorContents()) {
                // Empty armor slots can be null, and items without stored meta are skipped before
                // getItemMeta is read.
                if (piece != null && piece.hasItemMeta()) {
                    level += piece.getItemMeta().getEnchantLevel(this);
                }
            }
            // Hits are left alone when no piece has the enchantment; a hit of 0.5 against level 1
            // becomes 0 rather than negative.
            if (level > 0) {
                event.setDamage(Math.max(0, event.getDamage() - level));
            }
        }
    }
}
