package me.N1L8.BetterEnchantments;

import Menu.CustomInventory;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

/**
 * Turns a placed menu sign into a sign that opens the menu. The mark is kept in the sign block's
 * persistent data, so it outlasts restarts; signs without it do nothing. This class's name hides
 * org.bukkit.block.Sign, which is therefore written out in full.
 */
public class Sign implements Listener {

    /**
     * Marks the sign when it was placed from the item that /be sign gives, told by its display name.
     */
    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        ItemStack item = event.getItemInHand();
        BlockState state = event.getBlockPlaced().getState();
        // The name must match including its grey colour code. Any other name, or an item with no
        // meta, places an ordinary sign.
        if (state instanceof org.bukkit.block.Sign && item.hasItemMeta()
                && item.getItemMeta().getDisplayName().equals(ChatColor.GRAY + "Menu sign")) {
            org.bukkit.block.Sign sign = (org.bukkit.block.Sign) state;
            // This key must match the one onInteract checks, or marked signs will stop opening the
            // menu.
            sign.getPersistentDataContainer().set(new NamespacedKey(Plugin.getPlugin(), "menusign"), PersistentDataType.BYTE, (byte) 1);
            // getState returns a snapshot, so without update() the mark never reaches the block in
            // the world.
            sign.update();
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only block right-clicks are handled, so getClickedBlock below has a block to return.
        if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            BlockState state = event.getClickedBlock().getState();
            if (state instanceof org.bukkit.block.Sign && ((org.bukkit.block.Sign) state).getPersistentDataContainer()
                    .has(new NamespacedKey(Plugin.getPlugin(), "menusign"), PersistentDataType.BYTE)) {
                CustomInventory.MainInventory(event.getPlayer());
            }
        }
    }
}
