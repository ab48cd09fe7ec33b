/*
 * Checks the tool and bow enchantments by putting an enchanted item in Steve's hand with /be add,
 * then dispatching hand-built block-break, item-damage and projectile-hit events. Results are read
 * back from the world: dropped item entities counted by dropped, blocks changed above the broken
 * one, recorded explosions, lightning entities and Steve's position. Chance-based enchantments are
 * repeated 1000 times and checked against a band wide enough to allow for random spread. Each test
 * starts a fresh RunningPlugin over a new temporary folder and closes it at the end.
 */
package Enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import me.N1L8.BetterEnchantments.RunningPlugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToolAndBowEnchantmentsTest {
    @TempDir
    File folder;
    RunningPlugin running;
    Player steve;
    World world;
    Location hit;

    @BeforeEach
    void start() {
        running = new RunningPlugin(folder);
        steve = running.player;
        world = running.server.getWorld("world");
        // Marks where each shot arrow lands; the explosion, lightning and teleport tests compare
        // against this exact location.
        hit = new Location(world, 10.5, 70, 20.5);
    }

    @AfterEach
    void stop() {
        running.close();
    }

    private void hold(Material material, String enchantment) {
        steve.getInventory().setItemInMainHand(new ItemStack(material, 1));
        running.command(steve, "be add " + enchantment);
    }

    /** Steve breaks the block at (5, 64, 5), made of the material. */
    private BlockBreakEvent breakBlock(Material material) {
        Block block = world.getBlockAt(5, 64, 5);
        // The block's type is set anew on each call, so repeated calls break the same kind of
        // block at the same spot.
        block.setType(material);
        // Dispatching the event does not itself remove the block or drop items, so any drops or
        // block changes come from the listeners.
        BlockBreakEvent event = new BlockBreakEvent(block, steve);
        running.server.getPluginManager().callEvent(event);
        return event;
    }

    /** An arrow that Steve shot hits at the hit location. */
    private void shoot() {
        Projectile arrow = (Projectile) world.spawnEntity(hit, EntityType.ARROW);
        // Steve is set as the shooter so that the hit is attributed to him.
        arrow.setShooter(steve);
        running.server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
    }

    private int dropped(Material material) {
        int amount = 0;
        // Adds up the stack amounts of every dropped item entity of the material anywhere in the
        // world.
        for (Entity entity : world.getEntities()) {
            if (entity instanceof Item && ((Item) entity).getItemStack().getType() == material) {
                amount += ((Item) entity).getItemStack().getAmount();
            }
        }
        return amount;
    }

    @Test
    void anUnenchantedAxeChangesNothing() {
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_AXE, 1));
        // A log above the broken block shows that nothing clears it without Timber.
        world.getBlockAt(5, 65, 5).setType(Material.OAK_LOG);
        for (int i = 0; i < 100; i++) {
            BlockBreakEvent event = breakBlock(Material.OAK_LOG);
            // None of the 100 breaks adds any experience.
            assertEquals(0, event.getExpToDrop());
        }
        assertNull(steve.getPotionEffect(PotionEffectType.FAST_DIGGING));
        assertEquals(Material.OAK_LOG, world.getBlockAt(5, 65, 5).getType());
        // No log is dropped, from either the broken block or the one above it.
        assertEquals(0, dropped(Material.OAK_LOG));
    }

    @Test
    void experienceAddsItsLevelToTheExpToDrop() {
        hold(Material.DIAMOND_PICKAXE, "Experience 3");
        // Experience 3 raises the experience dropped by stone from 0 to 3.
        assertEquals(3, breakBlock(Material.STONE).getExpToDrop());
    }

    @Test
    void hasteGivesHasteTwoForFiveSeconds() {
        hold(Material.DIAMOND_AXE, "Haste");
        breakBlock(Material.OAK_LOG);
        PotionEffect haste = steve.getPotionEffect(PotionEffectType.FAST_DIGGING);
        assertEquals(100, haste.getDuration());
        // Amplifier 1 is Haste II, and 100 ticks is five seconds.
        assertEquals(1, haste.getAmplifier());
    }

    @Test
    void luckSometimesDropsAnOreOnceMore() {
        hold(Material.DIAMOND_PICKAXE, "Luck 5");
        for (int i = 0; i < 1000; i++) {
            breakBlock(Material.STONE);
            breakBlock(Material.DIAMOND_ORE);
        }
        // Stone never gains an extra drop, while about half of the 1000 diamond-ore breaks give
        // one; the band from 400 to 600 allows for chance.
        assertEquals(0, dropped(Material.STONE));
        int extra = dropped(Material.DIAMOND_ORE);
        assertTrue(extra > 400 && extra < 600, "extra ores: " + extra);
    }

    @Test
    void lumberingSometimesDropsOneMoreLog() {
        hold(Material.DIAMOND_AXE, "Lumbering 3");
        for (int i = 0; i < 1000; i++) {
            breakBlock(Material.SPRUCE_LOG);
        }
        int extra = dropped(Material.SPRUCE_LOG);
        // At level 3, roughly 300 of the 1000 breaks give an extra log.
        assertTrue(extra > 200 && extra < 400, "extra logs: " + extra);
    }

    @Test
    void smeltingDropsLevelIngotsInsteadOfTheOre() {
        hold(Material.DIAMOND_PICKAXE, "Smelting 3");
        // Iron ore's normal drop is cancelled and 3 ingots drop instead, one per level; diamond
        // ore keeps its normal drop.
        assertFalse(breakBlock(Material.IRON_ORE).isDropItems());
        assertEquals(3, dropped(Material.IRON_INGOT));
        assertTrue(breakBlock(Material.DIAMOND_ORE).isDropItems());
    }

    @Test
    void timberBreaksTheLogsStackedAboveUpToTheFirstOtherBlock() {
        hold(Material.DIAMOND_AXE, "Timber");
        world.getBlockAt(5, 65, 5).setType(Material.OAK_LOG);
        world.getBlockAt(5, 66, 5).setType(Material.SPRUCE_LOG);
        world.getBlockAt(5, 67, 5).setType(Material.OAK_LEAVES);
        world.getBlockAt(5, 68, 5).setType(Material.OAK_LOG);
        // Breaking the log at y 64 clears the oak and spruce logs at 65 and 66, then stops at the
        // leaves on 67, which leaves the log at 68 standing.
        breakBlock(Material.OAK_LOG);
        assertEquals(Material.AIR, world.getBlockAt(5, 65, 5).getType());
        assertEquals(Material.AIR, world.getBlockAt(5, 66, 5).getType());
        assertEquals(Material.OAK_LEAVES, world.getBlockAt(5, 67, 5).getType());
        assertEquals(Material.OAK_LOG, world.getBlockAt(5, 68, 5).getType());
        // Each of the two cleared logs drops one item; the broken block itself drops nothing,
        // because its event was only dispatched.
        assertEquals(1, dropped(Material.OAK_LOG));
        assertEquals(1, dropped(Material.SPRUCE_LOG));
    }

    @Test
    void hardenedSometimesSparesTheDurability() {
        hold(Material.DIAMOND_PICKAXE, "Hardened 5");
        int spared = 0;
        for (int i = 0; i < 1000; i++) {
            // Each event asks to take 1 durability from the held pickaxe, and a cancelled event
            // counts as spared.
            PlayerItemDamageEvent event = new PlayerItemDamageEvent(steve, steve.getInventory().getItemInMainHand(), 1);
            running.server.getPluginManager().callEvent(event);
            spared += event.isCancelled() ? 1 : 0;
        }
        // Level 5 spares about half of the 1000 uses.
        assertTrue(spared > 400 && spared < 600, "spared: " + spared);
    }

    @Test
    void explosionExplodesWithPowerTwoWhereTheArrowHits() {
        hold(Material.BOW, "Explosion");
        shoot();
        // Exactly one explosion is recorded, of power 2, at the landing spot.
        assertEquals(List.of(new World.Explosion(hit, 2)), world.getExplosions());
    }

    @Test
    void stormSometimesStrikesLightningWhereTheArrowHits() {
        hold(Material.BOW, "Storm 2");
        for (int i = 0; i < 1000; i++) {
            shoot();
        }
        int strikes = 0;
        for (Entity entity : world.getEntities()) {
            // Only strikes at the exact landing spot count, and the band from 550 to 780 allows
            // for chance.
            if (entity instanceof LightningStrike && entity.getLocation().equals(hit)) {
                strikes++;
            }
        }
        assertTrue(strikes > 550 && strikes < 780, "strikes: " + strikes);
    }

    @Test
    void teleportationTakesTheShooterWhereTheArrowHits() {
        hold(Material.CROSSBOW, "Teleportation");
        shoot();
        // The shot comes from a crossbow here, and Steve ends at the exact landing location.
        assertEquals(hit, steve.getLocation());
    }
}
