package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Hardened enchantment: an item with it has a chance of level x 10% to lose no durability when it is damaged.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class HardenedEnchantment extends Enchantment implements Listener {
    /**
     * One generator is kept per instance and reused for every roll.
     */
    private final Random random = new Random();

    public HardenedEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.hardenedname;
    }

    @Override
    public int getMaxLevel() {
        return 7;
    }

    @Override
    public int getStartLevel() {
        return 1;
    }

    @Override
    public EnchantmentTarget getItemTarget() {
        return EnchantmentTarget.TOOL;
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
        // Only pickaxes qualify by name, though the target is TOOL.
        return item.getType().name().endsWith("PICKAXE");
    }

    @EventHandler
    public void onItemDamage(PlayerItemDamageEvent event) {
        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) {
            return;
        }
        // A level of 0 means the item lacks this enchantment.
        int level = item.getItemMeta().getEnchantLevel(this);
        if (level == 0) {
            return;
        }
        // nextInt(100) gives 0 to 99, so level 3 succeeds on rolls under 30, a 30% chance. The cap
        // of 7 keeps it at no more than 70%.
        if (random.nextInt(100) < level * 10) {
            // Cancelling drops the whole durability loss of this use.
            event.setCancelled(true);
        }
    }
}
