/*
 * Runs /be subcommands through RunningPlugin as Steve, Alex or the console and checks the chat
 * replies and the resulting items. It covers the usage and help text, refusal of the console,
 * giving essence behind a permission check, adding enchantments with level caps and item checks,
 * and handing out the menu sign. Each test gets a fresh RunningPlugin over a new temporary folder,
 * which is closed afterwards.
 */
package me.N1L8.BetterEnchantments;

import static me.N1L8.BetterEnchantments.RunningPlugin.essence;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    @TempDir
    File folder;
    RunningPlugin running;
    Player steve;

    @BeforeEach
    void start() {
        running = new RunningPlugin(folder);
        steve = running.player;
    }

    @AfterEach
    void stop() {
        running.close();
    }

    @Test
    void beAloneAndHelp() {
        running.command(steve, "be");
        assertEquals(List.of("Usage: /be help"), steve.getMessages());
        steve.getMessages().clear();
        running.command(steve, "be help");
        // Help prints nine lines, and one of them is the bold give syntax.
        assertEquals(9, steve.getMessages().size());
        assertTrue(steve.getMessages().contains(ChatColor.BOLD + "/be give <essence> <amount>"));
    }

    @Test
    void theConsoleIsRefused() {
        running.command(running.server.getConsoleSender(), "be give common_essence 5");
        // Even a well-formed give is refused when it comes from the console.
        assertEquals(List.of(ChatColor.RED + "Only players can use this command!"),
                running.server.getConsoleSender().getMessages());
    }

    @Test
    void giveHandsOutEssenceToOpsOnly() {
        running.command(steve, "be give rare_essence 5");
        assertTrue(steve.getInventory().containsAtLeast(essence(Material.BLUE_DYE, ChatColor.BLUE, "Rare", 1), 5));
        // Holding at least 5 but not 6 proves that exactly 5 rare essence were given.
        assertFalse(steve.getInventory().containsAtLeast(essence(Material.BLUE_DYE, ChatColor.BLUE, "Rare", 1), 6));

        running.command(steve, "be give shiny_essence 5");
        assertEquals("Not a valid essence", steve.getMessages().get(0));

        Player alex = running.server.addPlayer("Alex", false);
        running.command(alex, "be give rare_essence 5");
        // Alex is refused and his slot 0 stays empty, so nothing was given.
        assertEquals(List.of("You don't have the rights to use this command"), alex.getMessages());
        assertEquals(null, alex.getInventory().getItem(0));
    }

    @Test
    void addPutsTheEnchantmentAndItsLoreLineOnTheHeldItem() {
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
        running.command(steve, "be add Glow");
        // Lower-case names are accepted. Adding Obliterate again replaces level 2 with 3 and
        // rewrites its lore line instead of adding a second one.
        running.command(steve, "be add obliterate 2");
        running.command(steve, "be add Obliterate 3");

        ItemMeta meta = steve.getInventory().getItemInMainHand().getItemMeta();
        assertEquals(1, meta.getEnchantLevel(Plugin.glowsEnchantment));
        assertEquals(3, meta.getEnchantLevel(Plugin.obliterateEnchantment));
        // Lore keeps the order of first addition, and Glow added with no level is level 1.
        assertEquals(List.of(ChatColor.GRAY + "Glow 1", ChatColor.GRAY + "Obliterate 3"), meta.getLore());
        assertTrue(steve.getMessages().isEmpty());
    }

    @Test
    void addRefusesALevelAboveTheCapAndAnItemItDoesNotFit() {
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
        running.command(steve, "be add Obliterate 4");
        // Obliterate is capped at 3, so 4 is refused and the sword gets no meta.
        assertEquals(List.of("level 4 is too big"), steve.getMessages());
        assertFalse(steve.getInventory().getItemInMainHand().hasItemMeta());

        steve.getMessages().clear();
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_PICKAXE, 1));
        running.command(steve, "be add Glow");
        // Glow does not fit a pickaxe, so the pickaxe is left without meta.
        assertEquals(List.of("Can't apply enchantment to DIAMOND_PICKAXE"), steve.getMessages());
        assertFalse(steve.getInventory().getItemInMainHand().hasItemMeta());
    }

    @Test
    void signGivesTheMenuSign() {
        running.command(steve, "be sign dark_oak 2");
        ItemStack sign = steve.getInventory().getItem(0);
        assertEquals(Material.DARK_OAK_SIGN, sign.getType());
        assertEquals(2, sign.getAmount());
        // The sign's wood type and count come from the command's arguments.
        assertEquals(ChatColor.GRAY + "Menu sign", sign.getItemMeta().getDisplayName());
    }
}
