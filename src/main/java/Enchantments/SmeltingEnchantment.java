/*
 * Replaces the drops of certain blocks with a smelted counterpart when a player breaks them
 * holding this enchantment in the main hand. onBlockBreak reads the level, maps the block type to
 * an output material through an if-chain, and when a match exists turns off the normal drops and
 * drops a stack whose size equals the level. Blocks outside the chain break normally.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Smelting enchantment: iron ore, gold ore, sand and cobblestone broken with it drop level ingots, glass or stone instead.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class SmeltingEnchantment extends Enchantment implements Listener {

    public SmeltingEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.smeltingname;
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
        // Only pickaxes qualify here, while the handler reads the level from whatever is in the
        // main hand.
        return item.getType().name().endsWith("PICKAXE");
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        ItemStack item = event.getPlayer().getInventory().getItemInMainHand();
        if (item == null || !item.hasItemMeta()) {
            return;
        }
        int level = item.getItemMeta().getEnchantLevel(this);
        if (level == 0) {
            return;
        }
        Block block = event.getBlock();
        // null marks a block with no smelted form; it stays null for any type not listed below.
        Material smelted = null;
        // Exact type checks, not suffixes, so only these four materials are converted.
        if (block.getType() == Material.IRON_ORE) {
            smelted = Material.IRON_INGOT;
        }
        else if (block.getType() == Material.GOLD_ORE) {
            smelted = Material.GOLD_INGOT;
        }
        else if (block.getType() == Material.SAND) {
            smelted = Material.GLASS;
        }
        else if (block.getType() == Material.COBBLESTONE) {
            smelted = Material.STONE;
        }
        if (smelted != null) {
            // Turning off the block's own drops stops the raw item falling beside the smelted one;
            // the block is still broken.
            event.setDropItems(false);
            // Stack size equals the level, so level 3 on iron ore yields 3 iron ingots and level 1
            // on sand yields 1 glass.
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(smelted, level));
        }
    }
}
