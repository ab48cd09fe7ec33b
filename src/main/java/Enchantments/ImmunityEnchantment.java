/*
 * Turns a chestplate enchantment into immunity to certain damage causes. onDamage runs for every
 * damage event on a player, reads the level from the worn chestplate alone, and cancels the event
 * when the cause is covered by that level. Other armor slots and the held item are never
 * consulted.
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
 * The Immunity enchantment: the wearer of the chestplate takes no poison damage, and at level 2 no wither damage either.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class ImmunityEnchantment extends Enchantment implements Listener {

    public ImmunityEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.immunityname;
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.ARMOR_TORSO;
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
        // onDamage reads only the chestplate slot, so accepting any other item type here would
        // give an enchantment with no effect.
        return item.getType().name().endsWith("CHESTPLATE");
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            ItemStack chestplate = ((Player) event.getEntity()).getInventory().getChestplate();
            if (chestplate != null && chestplate.hasItemMeta()) {
                int level = chestplate.getItemMeta().getEnchantLevel(this);
                // Level 1 blocks POISON only; level 2 blocks POISON and WITHER. A level of 0 meets
                // neither test.
                if ((event.getCause() == EntityDamageEvent.DamageCause.POISON && level >= 1)
                        || (event.getCause() == EntityDamageEvent.DamageCause.WITHER && level >= 2)) {
                    // Cancelling drops the whole damage instance, not a part of it.
                    event.setCancelled(true);
                }
            }
        }
    }
}
