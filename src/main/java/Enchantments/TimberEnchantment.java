/*
 * When a player breaks a log while holding an item with this enchantment in the main hand, the
 * handler climbs straight up from that block. It breaks each log in turn until it reaches a block
 * that is not a log. Only the single column above the broken block is cleared, so logs off to the
 * side stay.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Timber enchantment: breaking a log with it also breaks the logs stacked straight above it.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class TimberEnchantment extends Enchantment implements Listener {

    public TimberEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.timbername;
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
        // The underscore keeps pickaxes out: WOODEN_PICKAXE ends in "AXE" but not in "_AXE", while
        // IRON_AXE passes.
        return item.getType().name().endsWith("_AXE");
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
        // Names such as OAK_LOG or STRIPPED_BIRCH_LOG pass, but planks and OAK_WOOD do not, so the
        // climb never starts from them.
        if (!block.getType().name().endsWith("_LOG")) {
            return;
        }
        Block above = block.getRelative(BlockFace.UP);
        // Example: breaking the bottom log of a trunk five logs tall breaks the four above it
        // here, while the bottom one is the block of the event itself. breakNaturally drops their
        // items, and nothing in this loop uses up the axe's durability.
        while (above.getType().name().endsWith("_LOG")) {
            above.breakNaturally();
            above = above.getRelative(BlockFace.UP);
        }
    }
}
