/*
 * Inflicts Wither on any living entity a player hits while holding a weapon with this enchantment.
 * Fixed metadata caps it at level 3 on swords and non-pick axes. onHit turns the held item's level
 * into the strength of the effect.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The Bleeding enchantment: the victim of a hit gets Wither of the level for 3 seconds.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class BleedingEnchantment extends Enchantment implements Listener {

    public BleedingEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.bleedingname;
    }

    @Override
    public int getMaxLevel() {
        return 3;
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.WEAPON;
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
        return item.getType().name().endsWith("SWORD") || item.getType().name().endsWith("_AXE");
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // Both casts below depend on this check. A ranged hit reports the projectile as the
        // damager, so bow shots never trigger it.
        if (event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
            Player player = (Player) event.getDamager();
            LivingEntity victim = (LivingEntity) event.getEntity();
            ItemStack item = player.getInventory().getItemInMainHand();
            if (item != null && item.hasItemMeta()) {
                // Returns 0 for a weapon without this enchantment, which the next line skips.
                int level = item.getItemMeta().getEnchantLevel(this);
                if (level > 0) {
                    // 60 ticks is 3 seconds, and amplifier level - 1 makes level 2 give Wither II.
                    victim.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 60, level - 1));
                }
            }
        }
    }
}
