/*
 * Drives the plugin's chest menus by clicking raw slots as Steve, then checks screen titles, chat
 * messages, experience levels, essence counts and the held item. The menu leads to an inventory
 * screen that banks essence, a smithy that strips enchantments and refunds them, and tier screens
 * that sell enchantments for levels and essence. Banked balances live in the static map
 * CustomInventory.players under keys such as SteveCommon, and that map outlives a RunningPlugin,
 * so stop clears it after each test. Buying and stripping act on the main-hand item, which sits at
 * raw slot 27 while a menu is open.
 */
package Menu;

import static me.N1L8.BetterEnchantments.RunningPlugin.essence;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.util.Collections;
import java.util.List;

import me.N1L8.BetterEnchantments.Plugin;
import me.N1L8.BetterEnchantments.RunningPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
    // Raw slots: the open screen's 27 first, then Steve's own 36, the main hand first.
    static final int ENCHANTMENTS = 11, INVENTORY = 13, SMITHY = 15, COMMON = 10, OBLITERATE = 11;
    /**
     * COMMON_BALANCE sits on the inventory screen, and RETURN serves every sub-screen. MAIN_HAND
     * is 27, the first of Steve's own slots.
     */
    static final int COMMON_BALANCE = 10, RETURN = 22, MAIN_HAND = 27;
    /**
     * These one-item stacks serve only as patterns for isSimilar, which ignores the amount.
     */
    static final ItemStack COMMON_ESSENCE = essence(Material.GRAY_DYE, ChatColor.GRAY, "Common", 1);
    static final ItemStack UNCOMMON_ESSENCE = essence(Material.GREEN_DYE, ChatColor.GREEN, "Uncommon", 1);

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
        // The balance map is static, so without this a balance would leak into the next test.
        CustomInventory.players.clear();
    }

    private void click(int rawSlot, ClickType click) {
        running.server.click(steve, rawSlot, click);
    }

    private void click(int rawSlot) {
        click(rawSlot, ClickType.LEFT);
    }

    private String title() {
        return steve.getOpenInventory().getTitle();
    }

    /**
     * Counts matching essence across Steve's 36 storage slots by adding up stack sizes.
     */
    private int count(ItemStack essence) {
        int found = 0;
        for (int slot = 0; slot < 36; slot++) {
            ItemStack held = steve.getInventory().getItem(slot);
            found += held != null && held.isSimilar(essence) ? held.getAmount() : 0;
        }
        return found;
    }

    /**
     * Fills slots from firstSlot through 35 with full stone stacks so nothing more fits. Starting
     * at 1 leaves slot 0, the main hand, free.
     */
    private void fillFrom(int firstSlot) {
        for (int slot = firstSlot; slot < 36; slot++) {
            steve.getInventory().setItem(slot, new ItemStack(Material.STONE, 64));
        }
    }

    private ItemMeta held() {
        return steve.getInventory().getItemInMainHand().getItemMeta();
    }

    private void openCommonTier() {
        running.command(steve, "be menu");
        click(ENCHANTMENTS);
        click(COMMON);
    }

    @Test
    void theMenuLeadsToEveryScreenAndBack() {
        running.command(steve, "be menu");
        assertEquals(ChatColor.BLACK + "Menu", title());
        click(INVENTORY);
        assertEquals(ChatColor.BLACK + "Steve's Inventory", title());
        click(RETURN);
        click(SMITHY);
        assertEquals(ChatColor.BLACK + "Smithy", title());
        click(RETURN);
        assertEquals(ChatColor.BLACK + "Menu", title());

        click(ENCHANTMENTS);
        assertEquals(ChatColor.BLACK + "Enchanting Classes", title());
        String[] tiers = {ChatColor.GRAY + "Common", ChatColor.GREEN + "Uncommon", ChatColor.BLUE + "Rare",
                ChatColor.DARK_PURPLE + "Epic", ChatColor.GOLD + "Legendary", ChatColor.RED + "Mythic",
                ChatColor.MAGIC + "Ascended" + ChatColor.WHITE};
        // Tier buttons start at raw slot 10. Each tier's enchantment buttons begin at firstButton
        // and number buttons, 7 + 5 * 5 + 1 = 33 in all.
        int[] firstButton = {10, 11, 11, 11, 11, 11, 13};
        int[] buttons = {7, 5, 5, 5, 5, 5, 1};
        for (int tier = 0; tier < tiers.length; tier++) {
            click(10 + tier);
            assertEquals(tiers[tier] + " Enchantments", title());
            // With an empty hand, every enchantment button of the tier answers that it doesn't fit.
            for (int slot = firstButton[tier]; slot < firstButton[tier] + buttons[tier]; slot++) {
                click(slot);
            }
            click(RETURN);
            assertEquals(ChatColor.BLACK + "Enchanting Classes", title());
        }
        // There is one refusal for each of the 33 buttons clicked, naming AIR as the content of
        // the empty hand.
        assertEquals(Collections.nCopies(33, ChatColor.RED + "You can't apply this enchantment to: AIR"),
                steve.getMessages());
        click(RETURN);
        assertEquals(ChatColor.BLACK + "Menu", title());

        steve.getMessages().clear();
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
        // Five enchantments fill the sword, so the Enchanting Classes button refuses and the menu
        // stays open.
        for (String name : List.of("Glow", "Obliterate", "Abate", "Counter", "Wrath")) {
            running.command(steve, "be add " + name);
        }
        click(ENCHANTMENTS);
        assertEquals(List.of("this item has reached the maximum", "amount of custom enchantments"),
                steve.getMessages());
        assertEquals(ChatColor.BLACK + "Menu", title());
    }

    @Test
    void buyingSpendsLevelsAndEssenceAndRaisesTheLevelOnlyWhenAllowed() {
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
        steve.getInventory().addItem(essence(Material.GRAY_DYE, ChatColor.GRAY, "Common", 5));
        // 12 levels and 5 common essence pay for two Obliterate purchases at 5 levels and 2
        // essence each.
        steve.setLevel(12);
        openCommonTier();
        click(OBLITERATE);
        // A purchase returns to the main menu, so each later purchase reopens the tier.
        assertEquals(ChatColor.BLACK + "Menu", title());
        assertEquals(7, steve.getLevel());
        assertEquals(3, count(COMMON_ESSENCE));
        assertEquals(1, held().getEnchantLevel(Plugin.obliterateEnchantment));
        assertEquals(List.of(ChatColor.GRAY + "Obliterate 1"), held().getLore());

        openCommonTier();
        click(OBLITERATE);
        assertEquals(2, steve.getLevel());
        assertEquals(1, count(COMMON_ESSENCE));
        assertEquals(2, held().getEnchantLevel(Plugin.obliterateEnchantment));
        assertEquals(List.of(ChatColor.GRAY + "Obliterate 2"), held().getLore());

        // At 2 levels the purchase is refused for lack of levels; raised to 5 levels, it is
        // refused for essence, since 1 is under 2. Neither refusal closes the tier screen, so the
        // second click needs no reopen, and nothing is spent.
        openCommonTier();
        click(OBLITERATE);
        steve.setLevel(5);
        click(OBLITERATE);
        assertEquals(List.of("You don't have enough levels", "You don't have enough essence"), steve.getMessages());
        assertEquals(5, steve.getLevel());
        assertEquals(1, count(COMMON_ESSENCE));
        assertEquals(2, held().getEnchantLevel(Plugin.obliterateEnchantment));

        steve.getMessages().clear();
        steve.getInventory().addItem(essence(Material.GRAY_DYE, ChatColor.GRAY, "Common", 4));
        steve.setLevel(20);
        // Obliterate 3 is the cap, so buying again is refused on the sword, and a pickaxe is
        // refused as a wrong item. Neither spends the 20 levels or the 5 essence.
        running.command(steve, "be add Obliterate 3");
        click(OBLITERATE);
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_PICKAXE, 1));
        click(OBLITERATE);
        assertEquals(List.of(ChatColor.RED + "You can't apply this enchantment to: DIAMOND_SWORD",
                ChatColor.RED + "You can't apply this enchantment to: DIAMOND_PICKAXE"), steve.getMessages());
        assertEquals(20, steve.getLevel());
        assertEquals(5, count(COMMON_ESSENCE));
        assertFalse(steve.getInventory().getItemInMainHand().hasItemMeta());
    }

    @Test
    void theBankTakesAndHandsOutEssenceAndKeepsItOverARestart() {
        steve.getInventory().addItem(essence(Material.GRAY_DYE, ChatColor.GRAY, "Common", 5));
        running.command(steve, "be menu");
        click(INVENTORY);
        // Opening the screen records a zero balance for Steve's common essence.
        assertEquals(0.0, CustomInventory.players.get("SteveCommon"));
        // A left click on held essence deposits one; a right click deposits the rest of the stack,
        // here 4.
        click(MAIN_HAND, ClickType.LEFT);
        assertEquals(1.0, CustomInventory.players.get("SteveCommon"));
        assertEquals(4, count(COMMON_ESSENCE));
        click(MAIN_HAND, ClickType.RIGHT);
        assertEquals(5.0, CustomInventory.players.get("SteveCommon"));
        assertEquals(0, count(COMMON_ESSENCE));

        // On the balance button, a left click withdraws one and a right click withdraws all that
        // remain.
        click(COMMON_BALANCE, ClickType.LEFT);
        assertEquals(4.0, CustomInventory.players.get("SteveCommon"));
        assertEquals(1, count(COMMON_ESSENCE));
        click(COMMON_BALANCE, ClickType.RIGHT);
        assertEquals(0.0, CustomInventory.players.get("SteveCommon"));
        assertEquals(5, count(COMMON_ESSENCE));
        // Deposits all 5 again so the balance has to survive the restart.
        click(MAIN_HAND, ClickType.RIGHT);

        // Closing the plugin and clearing the map leaves only what the plugin wrote to the
        // temporary folder, and the new RunningPlugin over the same folder shows 5.0 again.
        running.close();
        CustomInventory.players.clear();
        running = new RunningPlugin(folder);
        steve = running.player;
        running.command(steve, "be menu");
        click(INVENTORY);
        assertEquals(ChatColor.GRAY + "Steve's Common Essence: 5.0",
                steve.getOpenInventory().getTopInventory().getItem(COMMON_BALANCE).getItemMeta().getDisplayName());
        click(COMMON_BALANCE, ClickType.RIGHT);
        assertEquals(5, count(COMMON_ESSENCE));
    }

    @Test
    void theBankCountsOnlyTheEssenceThatMoves() {
        // A stack that bears the name but not the lore is no essence: depositing it credits nothing.
        ItemStack nameOnly = new ItemStack(Material.GRAY_DYE, 3);
        ItemMeta meta = nameOnly.getItemMeta();
        meta.setDisplayName(ChatColor.GRAY + "Common essence");
        nameOnly.setItemMeta(meta);
        steve.getInventory().setItemInMainHand(nameOnly);
        running.command(steve, "be menu");
        click(INVENTORY);
        click(MAIN_HAND, ClickType.LEFT);
        click(MAIN_HAND, ClickType.RIGHT);
        assertEquals(0.0, CustomInventory.players.get("SteveCommon"));

        // With a full inventory a withdrawal hands out nothing, so the balance keeps it all.
        steve.getInventory().setItemInMainHand(essence(Material.GRAY_DYE, ChatColor.GRAY, "Common", 64));
        // Only the main hand is left free, so the full 64 can be deposited.
        fillFrom(1);
        click(MAIN_HAND, ClickType.RIGHT);
        // The emptied main hand is filled as well, leaving no slot free.
        fillFrom(0);
        click(COMMON_BALANCE, ClickType.LEFT);
        click(COMMON_BALANCE, ClickType.RIGHT);
        assertEquals(64.0, CustomInventory.players.get("SteveCommon"));
    }

    @Test
    void theSmithyStripsAnItemAndRefundsItsLevelsAndEssenceByLevel() {
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
        running.command(steve, "be add Obliterate 3");
        running.command(steve, "be add Abate 2");
        running.command(steve, "be menu");
        click(SMITHY);
        click(MAIN_HAND);
        assertFalse(steve.getInventory().getItemInMainHand().hasItemMeta());
        // The refund is 5 levels per Obliterate level and 10 per Abate level, 15 + 20 = 35,
        // counted from Steve's starting level of 0.
        assertEquals(5 * 3 + 10 * 2, steve.getLevel());
        // Essence comes back per level: 2 common for each Obliterate level and 3 uncommon for each
        // Abate level.
        assertEquals(2 * 3, count(COMMON_ESSENCE));
        assertEquals(3 * 2, count(UNCOMMON_ESSENCE));

        // A refund that finds no room in the inventory drops at Steve's feet.
        fillFrom(1);
        // The stripped sword stays in slot 0 and every other slot holds stone, so the 2 refunded
        // essence can only drop.
        running.command(steve, "be add Obliterate 1");
        click(MAIN_HAND);
        int dropped = 0;
        // Adds up the dropped item entities in Steve's world that match common essence.
        for (Entity entity : steve.getWorld().getEntities()) {
            dropped += entity instanceof Item item && item.getItemStack().isSimilar(COMMON_ESSENCE) ? item.getItemStack().getAmount() : 0;
        }
        assertEquals(2, dropped);
    }
}
