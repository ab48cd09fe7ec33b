/*
 * Gives a player resistance when incoming damage would bring it low. onDamage reads the
 * enchantment level from the worn chestplate, projects health after the incoming damage, and
 * applies the effect with an amplifier tied to the level. The check runs on every damage event
 * against a player, whatever the cause.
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The Lastgasp enchantment: damage that leaves the wearer of the chestplate at 6 health or less gives it resistance for 100 ticks.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class LastgaspEnchantment extends Enchantment implements Listener {

    public LastgaspEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.lastgaspname;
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
        return item.getType().name().endsWith("CHESTPLATE");
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            // Only the chestplate slot is read; the same enchantment on other armor has no effect
            // here.
            ItemStack chestplate = player.getInventory().getChestplate();
            if (chestplate != null && chestplate.hasItemMeta()) {
                int level = chestplate.getItemMeta().getEnchantLevel(this);
                // The projection uses getDamage, the event's base damage: 15 health minus 10
                // damage gives 5, which triggers, while 20 minus 10 gives 10, which does not.
                if (level > 0 && player.getHealth() - event.getDamage() <= 6) {
                    player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100, level - 1));
                }
            }
        }
    }
}
