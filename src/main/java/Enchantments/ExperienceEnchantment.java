/*
 * Raises the experience a block drops when a player breaks it with a main-hand tool carrying this
 * enchantment, by one point per level up to level 5.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Experience enchantment: a block broken with it drops as much more experience as its level.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class ExperienceEnchantment extends Enchantment implements Listener {

    public ExperienceEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.experiencename;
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
        // AXE also matches names ending in PICKAXE, so pickaxes, axes and shovels all qualify,
        // unlike the weapon enchantments that test for _AXE.
        return item.getType().name().endsWith("AXE") || item.getType().name().endsWith("SHOVEL");
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        ItemStack item = event.getPlayer().getInventory().getItemInMainHand();
        // Breaks made with an item that has no meta, such as an empty hand, leave the event
        // untouched.
        if (item == null || !item.hasItemMeta()) {
            return;
        }
        int level = item.getItemMeta().getEnchantLevel(this);
        if (level == 0) {
            return;
        }
        // The level is added to what the block would drop anyway: a block worth 2 broken at level
        // 3 drops 5, and a block worth nothing drops the level.
        event.setExpToDrop(event.getExpToDrop() + level);
    }
}
