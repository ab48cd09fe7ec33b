/*
 * Adds a chance for an extra log when one is broken with an enchanted axe. onBlockBreak pulls the
 * level from the player's main-hand item, returns early on missing meta or level 0, and then rolls
 * against a level-scaled percentage using the instance's shared Random.
 */
package Enchantments;

import java.util.Random;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Lumbering enchantment: a log broken with it has a chance of level x 10% to drop one more log.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class LumberingEnchantment extends Enchantment implements Listener {
    /**
     * One generator per instance serves every break instead of a new Random each time.
     */
    private final Random random = new Random();

    public LumberingEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.lumberingname;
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
        // '_AXE' matches axes only; PICKAXE lacks the underscore before AXE.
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
        // Level 5 succeeds when nextInt(100) is below 50, a 50% chance; level 1 gives 10%. Only
        // types whose names end in _LOG qualify.
        if (block.getType().name().endsWith("_LOG") && random.nextInt(100) < level * 10) {
            // The bonus is one item of the broken block's own type, added to the block's normal
            // drops, which are left alone.
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getType(), 1));
        }
    }
}
