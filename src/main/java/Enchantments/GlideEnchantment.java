/*
 * Grants Slow Falling to a player wearing a chestplate with this enchantment once the player has
 * fallen more than 3 blocks. The check runs on every move event, so the short effect keeps
 * renewing until the fall ends and the fall distance is reset.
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
 * The Glide enchantment: the wearer of the chestplate gets slow falling for 40 ticks while it has fallen more than 3 blocks.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class GlideEnchantment extends Enchantment implements Listener {

    public GlideEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.glidename;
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
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Only the chest slot counts.
        ItemStack chestplate = player.getInventory().getChestplate();
        if (chestplate != null && chestplate.hasItemMeta()) {
            int level = chestplate.getItemMeta().getEnchantLevel(this);
            // The level is only tested for being positive, since the cap is 1. A fall distance of
            // exactly 3.0 does not qualify.
            if (level > 0 && player.getFallDistance() > 3) {
                // Amplifier 0 is Slow Falling I, and 40 ticks is 2 seconds.
                player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 40, 0));
            }
        }
    }
}
