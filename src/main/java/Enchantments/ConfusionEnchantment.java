/*
 * Hits back at attackers. When a player wearing a helmet with this enchantment is hit by a living
 * entity, the attacker gets Nausea that lasts longer at higher levels. Metadata caps the level at
 * 3 and limits it to helmets.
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
 * The Confusion enchantment: a mob or player that hits the wearer of the helmet gets nausea for 40 ticks a level.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class ConfusionEnchantment extends Enchantment implements Listener {

    public ConfusionEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.confusionname;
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
        return EnchantmentTarget.ARMOR_HEAD;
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
        return item.getType().name().endsWith("HELMET");
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent event) {
        // The damager must itself be living, so an arrow or other projectile counts as the damager
        // and does not trigger this.
        if (event.getEntity() instanceof Player && event.getDamager() instanceof LivingEntity) {
            // The level comes from the victim's helmet slot, not from anything the attacker holds.
            ItemStack helmet = ((Player) event.getEntity()).getInventory().getHelmet();
            if (helmet != null && helmet.hasItemMeta()) {
                int level = helmet.getItemMeta().getEnchantLevel(this);
                // The effect below lasts 40 ticks per level at amplifier 0, so level 3 gives 120
                // ticks, which is 6 seconds.
                if (level > 0) {
                    ((LivingEntity) event.getDamager()).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 40 * level, 0));
                }
            }
        }
    }
}
