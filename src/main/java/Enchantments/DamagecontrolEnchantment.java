/*
 * Cuts all damage a player takes by 4% per level, adding up the levels of every worn armour piece
 * that carries this enchantment. Each piece can hold up to level 5, and onDamage works out the
 * total again on every damage event, whatever the cause.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Damagecontrol enchantment: any damage to the wearer is cut by 4% for each level, the levels of all pieces added up.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class DamagecontrolEnchantment extends Enchantment implements Listener {

    public DamagecontrolEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.damagecontrolname;
    }

    @Override
    public int getMaxLevel() {
        return 5;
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
        return item.getType().name().endsWith("HELMET") || item.getType().name().endsWith("CHESTPLATE") || item.getType().name().endsWith("LEGGINGS") || item.getType().name().endsWith("BOOTS");
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            int level = 0;
            // Summing across the armour slots lets the reduction stack, so four level-5 pieces
            // give 20 levels.
            for (ItemStack piece : ((Player) event.getEntity()).getInventory().getArmorContents()) {
                // Null slots and pieces without meta add nothing to the total.
                if (piece != null && piece.hasItemMeta()) {
                    level += piece.getItemMeta().getEnchantLevel(this);
                }
            }
            if (level > 0) {
                // The multiplier is 1 - 0.04 x level. With 5 levels, 10 damage becomes 10 x 0.8 =
                // 8; with 20 levels, 20% of the damage remains.
                event.setDamage(event.getDamage() * (1 - 0.04 * level));
            }
        }
    }
}
