/*
 * Adds a head item to the drops of an entity killed by a player whose main-hand weapon carries
 * this enchantment. The metadata overrides fix a single level on swords and non-pick axes. onDeath
 * only checks that the level is nonzero, then maps the dead entity's type to a matching head.
 */
package Enchantments;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The Beheading enchantment: a mob or player killed with it drops its head.
 * Its name comes from config.yml; its cap and items are the ones the menu checks.
 */
public class BeheadingEnchantment extends Enchantment implements Listener {

    public BeheadingEnchantment(String key) {
        super(new NamespacedKey(Plugin.getPlugin(), key));
    }

    @Override
    public String getName() {
        return Plugin.beheadingname;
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
        return EnchantmentTarget.WEAPON;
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
        return item.getType().name().endsWith("SWORD") || item.getType().name().endsWith("_AXE");
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        // getKiller is null when no player is credited with the kill, so such deaths are ignored.
        Player killer = event.getEntity().getKiller();
        if (killer != null) {
            ItemStack item = killer.getInventory().getItemInMainHand();
            if (item != null && item.hasItemMeta()) {
                int level = item.getItemMeta().getEnchantLevel(this);
                // The level only gates the drop, and with a cap of 1 any positive level means the
                // same thing.
                if (level > 0) {
                    // Only these five types get a head, so any other entity, such as a spider,
                    // drops nothing extra. The checks are separate ifs, but a type can match at
                    // most one of them.
                    EntityType type = event.getEntity().getType();
                    if (type == EntityType.PLAYER) {
                        // Adding to getDrops puts the head among the normal loot. The stack gets
                        // no owner set, so a killed player drops a plain player head.
                        event.getDrops().add(new ItemStack(Material.PLAYER_HEAD, 1));
                    }
                    if (type == EntityType.ZOMBIE) {
                        event.getDrops().add(new ItemStack(Material.ZOMBIE_HEAD, 1));
                    }
                    if (type == EntityType.SKELETON) {
                        event.getDrops().add(new ItemStack(Material.SKELETON_SKULL, 1));
                    }
                    if (type == EntityType.CREEPER) {
                        event.getDrops().add(new ItemStack(Material.CREEPER_HEAD, 1));
                    }
                    if (type == EntityType.WITHER_SKELETON) {
                        event.getDrops().add(new ItemStack(Material.WITHER_SKELETON_SKULL, 1));
                    }
                }
            }
        }
    }
}
