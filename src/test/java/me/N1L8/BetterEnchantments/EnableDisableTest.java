/*
 * Boots the plug-in on a fresh temporary data folder and checks what enable and disable do to
 * shared static state. It covers the config values copied into Plugin's static fields, the keys
 * put into Enchantment's registry, the balances in CustomInventory.players saved to a file and
 * read back, and a reload after config.yml is edited by hand.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import Menu.CustomInventory;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnableDisableTest {
    @TempDir
    File folder;

    @SuppressWarnings("unchecked")
    private static Map<NamespacedKey, Enchantment> registry() throws ReflectiveOperationException {
        Field byKey = Enchantment.class.getDeclaredField("byKey");
        byKey.setAccessible(true);
        return (Map<NamespacedKey, Enchantment>) byKey.get(null);
    }

    @Test
    void enableReadsTheConfigAndRegistersTheKeysThatDisableRemoves() throws Exception {
        RunningPlugin running = new RunningPlugin(folder);
        assertTrue(running.dataFile("config.yml").exists());
        assertEquals("Glow", Plugin.glowname);
        assertEquals("DamageControl", Plugin.damagecontrolname);
        assertEquals(30, Plugin.strengthcostl);
        assertEquals(10, Plugin.glidecoste);
        assertEquals(40, Plugin.commondrop);
        assertEquals(1, Plugin.ascendedmobdrop);
        assertEquals(5, Plugin.maxitemenchant);

        Map<NamespacedKey, Enchantment> registry = registry();
        // Counts every key in the registry after enable; the removal check further down covers the
        // 32 enchantments listed in custom_enchants.
        assertEquals(33, registry.size());
        assertSame(Plugin.glowsEnchantment, registry.get(new NamespacedKey(running.plugin, "glows")));
        assertSame(Plugin.damagecontrolEnchantment, registry.get(new NamespacedKey(running.plugin, "damagecontrol")));
        assertSame(Plugin.strengthEnchantment, registry.get(new NamespacedKey(running.plugin, "strengthEnchantment")));

        running.close();
        assertEquals(32, Plugin.custom_enchants.size());
        for (Enchantment enchantment : Plugin.custom_enchants) {
            assertFalse(registry.containsKey(enchantment.getKey()), enchantment.getKey().toString());
        }
    }

    @Test
    void balancesAreWrittenOnDisableAndReadBackOnTheNextEnable() throws Exception {
        RunningPlugin running = new RunningPlugin(folder);
        CustomInventory.players.put("SteveCommon", 12.0);
        CustomInventory.players.put("AlexMythic", 3.0);
        running.close();
        List<String> saved = Files.readAllLines(running.dataFile("PlayerInventoryData.yml").toPath());
        assertTrue(saved.contains("- SteveCommon:12.0"), saved.toString());

        // Plugin state lives in static fields that outlive a disable, so the map is emptied here.
        // The values seen after the restart can then only come from PlayerInventoryData.yml.
        CustomInventory.players.clear();
        RunningPlugin restarted = new RunningPlugin(folder);
        assertEquals(12.0, CustomInventory.players.get("SteveCommon"));
        assertEquals(3.0, CustomInventory.players.get("AlexMythic"));
        restarted.close();
    }

    @Test
    void reloadPicksUpAnEditedConfig() throws Exception {
        RunningPlugin running = new RunningPlugin(folder);
        File config = running.dataFile("config.yml");
        // The replacements match exact default lines; if the default config words them
        // differently, nothing changes and the assertions below fail.
        String edited = Files.readString(config.toPath())
                .replace("name: Glow", "name: Shine")
                .replace("max-item-enchant: 5", "max-item-enchant: 2");
        Files.writeString(config.toPath(), edited);

        running.command(running.player, "be reload");
        // The leading section sign and a form the ChatColor.GREEN code.
        assertEquals(List.of("\u00a7aBetterEnchantments has been reloaded"), running.player.getMessages());
        assertEquals("Shine", Plugin.glowname);
        assertEquals(2, Plugin.maxitemenchant);
        running.close();
    }
}
