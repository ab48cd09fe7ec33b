/*
 * Drives the plug-in's listeners by firing events through the plug-in manager, then inspects what
 * is left behind: essence stacks dropped in the world or added to a death event, the player's open
 * inventory, an anvil result and chat messages. Each test gets a fresh server and data folder from
 * start, and stop disables the plug-in. setChances edits config.yml and runs the reload command so
 * drop chances can be pinned at 0 or 1000.
 */
package me.N1L8.BetterEnchantments;

import static me.N1L8.BetterEnchantments.RunningPlugin.essence;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ListenersTest {
    /**
     * The seven essence stacks in tier order, Common to Ascended, one of each; drops are compared
     * against them by position.
     */
    static final List<ItemStack> ESSENCES = List.of(
            essence(Material.GRAY_DYE, ChatColor.GRAY, "Common", 1),
            essence(Material.GREEN_DYE, ChatColor.GREEN, "Uncommon", 1),
            essence(Material.BLUE_DYE, ChatColor.BLUE, "Rare", 1),
            essence(Material.PURPLE_DYE, ChatColor.DARK_PURPLE, "Epic", 1),
            essence(Material.YELLOW_DYE, ChatColor.GOLD, "Legendary", 1),
            essence(Material.RED_DYE, ChatColor.RED, "Mythic", 1),
            essence(Material.WHITE_DYE, ChatColor.WHITE, "Ascended", 1));

    @TempDir
    File folder;
    RunningPlugin running;
    Player steve;
    World world;

    @BeforeEach
    void start() {
        running = new RunningPlugin(folder);
        steve = running.player;
        world = running.server.getWorld("world");
    }

    @AfterEach
    void stop() {
        running.close();
    }

    void call(Event event) {
        running.server.getPluginManager().callEvent(event);
    }

    /**
     * World keeps one Block per coordinate, so calling this again with the same x returns the same
     * block with its type replaced. Tests keep their blocks apart by x alone, at y 64 and z 5.
     */
    Block block(int x, Material type) {
        Block block = world.getBlockAt(x, 64, 5);
        block.setType(type);
        return block;
    }

    /** Sets every essence drop chance in config.yml, as an admin would, and reloads. */
    void setChances(int chance) throws Exception {
        File config = running.dataFile("config.yml");
        // The multiline pattern matches each line indented two spaces whose lowercase, hyphenated
        // key ends in -essence and whose value is only digits, and it puts the chance in place of
        // the digits. Lines in any other form stay as they are.
        String edited = Files.readString(config.toPath()).replaceAll("(?m)^(  [a-z-]+-essence): \\d+$", "$1: " + chance);
        Files.writeString(config.toPath(), edited);
        running.command(steve, "be reload");
    }

    /** The stacks that a player breaking a stone block and killing a zombie, and a zombie dying alone, drop. */
    List<List<ItemStack>> breakAndKill() {
        // Calling the event does not by itself break the block or drop stone, so any Item found
        // afterwards was dropped while the event was handled. The player, also an entity, is
        // skipped by the instanceof check.
        call(new BlockBreakEvent(block(1, Material.STONE), steve));
        List<ItemStack> fromBlock = new ArrayList<>();
        for (Entity entity : world.getEntities()) {
            if (entity instanceof Item) {
                fromBlock.add(((Item) entity).getItemStack());
            }
        }
        LivingEntity killed = (LivingEntity) world.spawnEntity(steve.getLocation(), EntityType.ZOMBIE);
        killed.setKiller(steve);
        // The drop list starts empty, so whatever it holds after the call was added by a listener.
        EntityDeathEvent death = new EntityDeathEvent(killed, new ArrayList<>());
        call(death);
        // A zombie with no killer set, to check that only kills by a player add essences.
        EntityDeathEvent alone = new EntityDeathEvent((LivingEntity) world.spawnEntity(steve.getLocation(), EntityType.ZOMBIE), new ArrayList<>());
        call(alone);
        return List.of(fromBlock, death.getDrops(), alone.getDrops());
    }

    /**
     * isSimilar compares the stacks apart from their amounts, so the amount is checked on its own;
     * the display name labels a failing position.
     */
    static void assertAllSevenEssences(List<ItemStack> drops) {
        assertEquals(7, drops.size());
        for (int i = 0; i < 7; i++) {
            assertTrue(ESSENCES.get(i).isSimilar(drops.get(i)), drops.get(i).getItemMeta().getDisplayName());
            assertEquals(1, drops.get(i).getAmount());
        }
    }

    @Test
    void atChance1000EveryEssenceDropsFromWhatAPlayerBreaksOrKills() throws Exception {
        setChances(1000);
        List<List<ItemStack>> drops = breakAndKill();
        assertAllSevenEssences(drops.get(0));
        assertAllSevenEssences(drops.get(1));
        assertEquals(List.of(), drops.get(2));
    }

    @Test
    void atChance0NothingDrops() throws Exception {
        setChances(0);
        assertEquals(List.of(List.of(), List.of(), List.of()), breakAndKill());
    }

    @Test
    void aPlacedMenuSignOpensTheMenuAndAPlainSignDoesNot() {
        Block plain = block(2, Material.OAK_SIGN);
        call(new BlockPlaceEvent(plain, new ItemStack(Material.OAK_SIGN, 1), steve));
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, plain));
        assertNull(steve.getOpenInventory());

        // The command is expected to put the menu sign in slot 0, which the next line places. The
        // plain sign above was placed from a new stack, so the item is the only difference between
        // the two blocks.
        running.command(steve, "be sign oak 1");
        Block menu = block(3, Material.OAK_SIGN);
        call(new BlockPlaceEvent(menu, steve.getInventory().getItem(0), steve));
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, menu));
        assertNotNull(steve.getOpenInventory(), "no view opened (CustomInventory.MainInventory still empty?)");
        assertEquals(ChatColor.BLACK + "Menu", steve.getOpenInventory().getTitle());
    }

    @Test
    void theAnvilOffersNoResultForAnItemWithACustomEnchantment() {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemStack axe = new ItemStack(Material.DIAMOND_AXE, 1);
        AnvilInventory anvil = new AnvilInventory();
        anvil.setItem(0, sword);
        anvil.setItem(1, sword);
        // The event starts with a result, so a null result after the call shows a listener cleared
        // it; with two plain swords the result stays set.
        PrepareAnvilEvent plain = new PrepareAnvilEvent(steve.openInventory(anvil), sword);
        call(plain);
        assertNotNull(plain.getResult());

        steve.getInventory().setItemInMainHand(axe);
        // Steve is an op; the command applies the custom Strength enchantment to the axe in his
        // main hand, which then goes into the second slot.
        running.command(steve, "be add Strength");
        anvil.setItem(1, steve.getInventory().getItemInMainHand());
        PrepareAnvilEvent enchanted = new PrepareAnvilEvent(steve.openInventory(anvil), axe);
        call(enchanted);
        assertNull(enchanted.getResult());
    }

    @Test
    void rightClickingWhileLookingAtAnAnvilGivesTheNotice() {
        // block(4, ...) returns the same block both times, retyped, so the target block and the
        // clicked block are one block. With stone no message is sent; with an anvil the two notice
        // lines are.
        steve.setTargetBlock(block(4, Material.STONE));
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, block(4, Material.STONE)));
        assertEquals(List.of(), steve.getMessages());

        steve.setTargetBlock(block(4, Material.ANVIL));
        call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, block(4, Material.ANVIL)));
        assertEquals(List.of("Notice: Custom enchantments dont work in anvil, make sure",
                "to reset your item in the smithy before using the anvil."), steve.getMessages());
    }
}
