/*
 * Creates seven template essence stacks once, in the constructor, and hands them out from two
 * event handlers. Both handlers make seven separate rolls of the shared Random, one per tier from
 * common to ascended. Each roll is checked against its own threshold, held in a static field of
 * Plugin and read on every event. Block breaks drop the winning essences into the world at the
 * block. Mob deaths append them to the event's drop list, so they fall with the mob's normal loot.
 * Blocks and mobs use separate thresholds, so the two sources can be tuned apart.
 */
package me.N1L8.BetterEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Drops essences from the blocks and mobs that players break and kill. Each tier is drawn on its own,
 * with the chance in 1000 that onEnable and /be reload read from config.yml, so one block or mob can
 * drop several tiers at once.
 */
public class Resources implements Listener {
    /**
     * One generator serves every roll in both handlers, and each roll takes a fresh nextInt, so no
     * two tiers share a draw.
     */
    Random random = new Random();
    /**
     * Template stacks of one item each, built in the constructor; the handlers only read them.
     */
    ItemStack commonessence;
    ItemStack uncommonessence;
    ItemStack rareessence;
    ItemStack epicessence;
    ItemStack legendaryessence;
    ItemStack mythicessence;
    ItemStack ascendedessence;

    /**
     * Builds the seven essences exactly as the give branch of Plugin.onCommand does, so dropped
     * essences stack with given ones and the menus find them.
     */
    public Resources() {
        // One lore list is reused for all seven tiers. Each block adds a single line, sets the
        // list as the lore and then clears it, so the next tier starts from an empty list instead
        // of adding a second line.
        List<String> resourcelore = new ArrayList<>();

        // Each tier follows the same steps: make a new dye stack, take its meta, set the lore and
        // the colored name on that meta, then write the meta back with setItemMeta, which is what
        // puts the name and lore on the stack.
        commonessence = new ItemStack(Material.GRAY_DYE, 1);
        ItemMeta commonessencemeta = commonessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
        commonessencemeta.setLore(resourcelore);
        commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");
        commonessence.setItemMeta(commonessencemeta);
        resourcelore.clear();

        uncommonessence = new ItemStack(Material.GREEN_DYE, 1);
        ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for uncommon enchantments");
        uncommonessencemeta.setLore(resourcelore);
        uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");
        uncommonessence.setItemMeta(uncommonessencemeta);
        resourcelore.clear();

        rareessence = new ItemStack(Material.BLUE_DYE, 1);
        ItemMeta rareessencemeta = rareessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for rare enchantments");
        rareessencemeta.setLore(resourcelore);
        rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");
        rareessence.setItemMeta(rareessencemeta);
        resourcelore.clear();

        epicessence = new ItemStack(Material.PURPLE_DYE, 1);
        ItemMeta epicessencemeta = epicessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for epic enchantments");
        epicessencemeta.setLore(resourcelore);
        epicessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");
        epicessence.setItemMeta(epicessencemeta);
        resourcelore.clear();

        legendaryessence = new ItemStack(Material.YELLOW_DYE, 1);
        ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for legendary enchantments");
        legendaryessencemeta.setLore(resourcelore);
        legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");
        legendaryessence.setItemMeta(legendaryessencemeta);
        resourcelore.clear();

        mythicessence = new ItemStack(Material.RED_DYE, 1);
        ItemMeta mythicessencemeta = mythicessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for mythic enchantments");
        mythicessencemeta.setLore(resourcelore);
        mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");
        mythicessence.setItemMeta(mythicessencemeta);
        resourcelore.clear();

        ascendedessence = new ItemStack(Material.WHITE_DYE, 1);
        ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
        resourcelore.add(ChatColor.WHITE + "Used for ascended enchantments");
        ascendedessencemeta.setLore(resourcelore);
        ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");
        ascendedessence.setItemMeta(ascendedessencemeta);
        resourcelore.clear();
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        // The broken block's location is where every essence from this break lands, spread
        // slightly by dropItemNaturally.
        Block block = event.getBlock();
        // nextInt(1000) gives 0 to 999, so a threshold of t drops with a chance of t in 1000. With
        // commondrop at 25, rolls 0 to 24 win, which is 2.5 percent; a threshold of 0 or below
        // never drops, and 1000 or more always does.
        if (random.nextInt(1000) < Plugin.commondrop) {
            block.getWorld().dropItemNaturally(block.getLocation(), commonessence);
        }
        if (random.nextInt(1000) < Plugin.uncommondrop) {
            block.getWorld().dropItemNaturally(block.getLocation(), uncommonessence);
        }
        if (random.nextInt(1000) < Plugin.raredrop) {
            block.getWorld().dropItemNaturally(block.getLocation(), rareessence);
        }
        if (random.nextInt(1000) < Plugin.epicdrop) {
            block.getWorld().dropItemNaturally(block.getLocation(), epicessence);
        }
        if (random.nextInt(1000) < Plugin.legendarydrop) {
            block.getWorld().dropItemNaturally(block.getLocation(), legendaryessence);
        }
        if (random.nextInt(1000) < Plugin.mythicdrop) {
            block.getWorld().dropItemNaturally(block.getLocation(), mythicessence);
        }
        if (random.nextInt(1000) < Plugin.ascendeddrop) {
            block.getWorld().dropItemNaturally(block.getLocation(), ascendedessence);
        }
    }

    /**
     * Only mobs that a player killed drop essences. The drops list keeps what it is given, so each
     * essence goes in as a copy.
     */
    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // getKiller is null for deaths with no player behind them, and instanceof is false for
        // null, so such deaths leave the drops untouched.
        if (!(event.getEntity().getKiller() instanceof Player)) {
            return;
        }
        // Mob rolls use the mobdrop thresholds, not the block ones; with commonmobdrop at 1000,
        // every player kill adds a common essence.
        if (random.nextInt(1000) < Plugin.commonmobdrop) {
            event.getDrops().add(commonessence.clone());
        }
        if (random.nextInt(1000) < Plugin.uncommonmobdrop) {
            event.getDrops().add(uncommonessence.clone());
        }
        if (random.nextInt(1000) < Plugin.raremobdrop) {
            event.getDrops().add(rareessence.clone());
        }
        if (random.nextInt(1000) < Plugin.epicmobdrop) {
            event.getDrops().add(epicessence.clone());
        }
        if (random.nextInt(1000) < Plugin.legendarymobdrop) {
            event.getDrops().add(legendaryessence.clone());
        }
        if (random.nextInt(1000) < Plugin.mythicmobdrop) {
            event.getDrops().add(mythicessence.clone());
        }
        if (random.nextInt(1000) < Plugin.ascendedmobdrop) {
            event.getDrops().add(ascendedessence.clone());
        }
    }
}
