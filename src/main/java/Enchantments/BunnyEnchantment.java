/*
 * Gives Jump Boost to a player whose boots carry this enchantment. It is granted again on every
 * move event, so it lasts while the player keeps moving and runs out about 2 seconds after the
 * player stops. Metadata caps the level at 3 and limits it to boots.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The Bunny enchantment: the wearer of the boots gets jump boost for 40 ticks as it moves.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class BunnyEnchantment extends Enchantment implements Listener {

    public BunnyEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.bunnyname;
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
        return EnchantmentTarget.ARMOR_FEET;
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
        // Matches any material ending in BOOTS, such as IRON_BOOTS or LEATHER_BOOTS.
        return item.getType().name().endsWith("BOOTS");
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Only the boots slot is read, so boots held in a hand or kept elsewhere do nothing.
        ItemStack boots = player.getInventory().getBoots();
        if (boots != null && boots.hasItemMeta()) {
            int level = boots.getItemMeta().getEnchantLevel(this);
            if (level > 0) {
                // 40 ticks is 2 seconds, and amplifier level - 1 turns level 3 into Jump Boost
                // III.
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 40, level - 1));
            }
        }
    }
}
