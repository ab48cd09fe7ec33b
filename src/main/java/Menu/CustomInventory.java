/*
 * Builds each screen of the plug-in's chest menus on demand and opens it for the given player;
 * nothing here reacts to clicks. Each method creates a fresh 27-slot inventory with no holder,
 * places named items with lore in fixed slots, and then calls openInventory, so every call makes a
 * new screen instead of reusing one. The enchantment screens read names, descriptions and costs
 * from Plugin's static fields at the moment they are built, so a change to those fields shows the
 * next time a screen opens. PlayerInventory is the only method that reads or writes the shared
 * players map.
 */
package Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The chest menus of the plug-in. EventsClass tells each screen by its title and each button by its
 * display name, so every title and name here must match the one it checks. players holds each
 * player's stored essence, keyed by the player's name followed by the tier, for example "SteveCommon".
 */
public class CustomInventory {
    /**
     * The map is static and shared by every player, and PlayerInventory makes sure all seven tier
     * entries exist for the player it is given. Values are Doubles, so a balance prints with a
     * decimal point, such as 3.0.
     */
    public static HashMap<String, Double> players = new HashMap<>();

    /**
     * A 27-slot chest is three rows of nine, so slots 9 to 17 form the middle row. The three
     * buttons go at 11, 13 and 15, with an empty slot between each pair.
     */
    public static void MainInventory(Player player) {
        // With a null holder the inventory belongs to no block or entity, so its title is the only
        // thing that marks it as this screen. The BLACK code only colours the title text.
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.BLACK + "Menu");
        // One lore list is reused for all three buttons: each block fills it, hands it to setLore,
        // then empties it before the next block adds its own line.
        List<String> lore = new ArrayList<>();

        ItemStack enchantments = new ItemStack(Material.ENCHANTING_TABLE, 1);
        ItemMeta enchantmentsmeta = enchantments.getItemMeta();
        enchantmentsmeta.setDisplayName(ChatColor.DARK_PURPLE + "Enchantments");
        lore.add(ChatColor.WHITE + "Buy enchantments for the item in your hand");
        enchantmentsmeta.setLore(lore);
        enchantments.setItemMeta(enchantmentsmeta);
        lore.clear();
        // Slot 11 is the second column of the middle row: row 1 times 9, plus column 2.
        inventory.setItem(11, enchantments);

        ItemStack essences = new ItemStack(Material.CHEST, 1);
        ItemMeta essencesmeta = essences.getItemMeta();
        // The chest button is labelled Inventory, while the screen it leads to is titled with the
        // player's name, as built in PlayerInventory.
        essencesmeta.setDisplayName(ChatColor.DARK_PURPLE + "Inventory");
        lore.add(ChatColor.WHITE + "Store and take out your essence");
        essencesmeta.setLore(lore);
        essences.setItemMeta(essencesmeta);
        lore.clear();
        // Slot 13 is the exact centre of the 3-by-9 grid, 1*9+4.
        inventory.setItem(13, essences);

        ItemStack smithy = new ItemStack(Material.SMITHING_TABLE, 1);
        ItemMeta smithymeta = smithy.getItemMeta();
        smithymeta.setDisplayName(ChatColor.DARK_PURPLE + "Smithy");
        lore.add(ChatColor.WHITE + "Reset an item for its levels and essence");
        smithymeta.setLore(lore);
        smithy.setItemMeta(smithymeta);
        lore.clear();
        // Slot 15 mirrors slot 11 around the centre, leaving 12 and 14 empty.
        inventory.setItem(15, smithy);

        // Every item is placed before openInventory, so the screen opens already complete.
        player.openInventory(inventory);
    }

    /**
     * Lists the seven tiers as books in slots 10 to 16, from Common on the left to Ascended on the
     * right, with the return barrier below. These books carry no lore, unlike the buttons on the
     * other screens.
     */
    public static void ClassesInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.BLACK + "Enchanting Classes");

        ItemStack common = new ItemStack(Material.BOOK, 1);
        ItemMeta commonmeta = common.getItemMeta();
        // Each book's display name is exactly the same string, colour code included, as the title
        // of the tier screen it stands for. For example, GRAY + "Common Enchantments" here equals
        // CommonInventory's title.
        commonmeta.setDisplayName(ChatColor.GRAY + "Common Enchantments");
        common.setItemMeta(commonmeta);
        inventory.setItem(10, common);

        ItemStack uncommon = new ItemStack(Material.BOOK, 1);
        ItemMeta uncommonmeta = uncommon.getItemMeta();
        uncommonmeta.setDisplayName(ChatColor.GREEN + "Uncommon Enchantments");
        uncommon.setItemMeta(uncommonmeta);
        inventory.setItem(11, uncommon);

        ItemStack rare = new ItemStack(Material.BOOK, 1);
        ItemMeta raremeta = rare.getItemMeta();
        raremeta.setDisplayName(ChatColor.BLUE + "Rare Enchantments");
        rare.setItemMeta(raremeta);
        inventory.setItem(12, rare);

        ItemStack epic = new ItemStack(Material.BOOK, 1);
        ItemMeta epicmeta = epic.getItemMeta();
        epicmeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic Enchantments");
        epic.setItemMeta(epicmeta);
        inventory.setItem(13, epic);

        ItemStack legendary = new ItemStack(Material.BOOK, 1);
        ItemMeta legendarymeta = legendary.getItemMeta();
        legendarymeta.setDisplayName(ChatColor.GOLD + "Legendary Enchantments");
        legendary.setItemMeta(legendarymeta);
        inventory.setItem(14, legendary);

        ItemStack mythic = new ItemStack(Material.BOOK, 1);
        ItemMeta mythicmeta = mythic.getItemMeta();
        mythicmeta.setDisplayName(ChatColor.RED + "Mythic Enchantments");
        mythic.setItemMeta(mythicmeta);
        inventory.setItem(15, mythic);

        ItemStack ascended = new ItemStack(Material.BOOK, 1);
        ItemMeta ascendedmeta = ascended.getItemMeta();
        // MAGIC makes the word Ascended show as scrambled glyphs. The WHITE code after it ends
        // that effect, because a colour code clears earlier formatting, so " Enchantments" reads
        // normally.
        ascendedmeta.setDisplayName(ChatColor.MAGIC + "Ascended" + ChatColor.WHITE + " Enchantments");
        ascended.setItemMeta(ascendedmeta);
        inventory.setItem(16, ascended);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        // The same RED "RETURN TO MENU" barrier sits at slot 22 on every screen except the top
        // menu, so one name check can serve all of them.
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        // 22 is 2*9+4, the centre of the bottom row, directly under slot 13.
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Builds the Common tier: seven enchanted books fill the whole middle row, slots 10 to 16,
     * followed by the return barrier. Every book follows one pattern: the display name is the tier
     * colour plus the configured name, and the lore holds the description, the level cost and the
     * common essence cost, in that order.
     */
    public static void CommonInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.GRAY + "Common Enchantments");
        List<String> lore = new ArrayList<>();

        /*Glow Enchantment*/
        ItemStack glow = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta glowmeta = glow.getItemMeta();
        // The tier colour is put in front of the name, so the displayed string is not equal to
        // Plugin.glowname alone; anything that compares it must add the same GRAY code.
        glowmeta.setDisplayName(ChatColor.GRAY + Plugin.glowname);
        lore.add(ChatColor.WHITE + Plugin.glowdescription);
        // String concatenation turns whatever type glowcostl has into text, so an int of 5 shows
        // as "Level cost: 5" and a double would show as 5.0.
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.glowcostl);
        lore.add(ChatColor.WHITE + "Common essence cost: " + Plugin.glowcoste);
        glowmeta.setLore(lore);
        glow.setItemMeta(glowmeta);
        // Without this clear, the Obliterate book below would call setLore on a list that still
        // held Glow's three lines, six lines in all.
        lore.clear();
        // Books are placed left to right in the order they are built, so Glow ends up at 10 and
        // Heavy at 16.
        inventory.setItem(10, glow);

        /*Obliterate Enchantment*/
        ItemStack obliterate = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta obliteratemeta = obliterate.getItemMeta();
        obliteratemeta.setDisplayName(ChatColor.GRAY + Plugin.obliteratename);
        lore.add(ChatColor.WHITE + Plugin.obliteratedescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.obliteratecostl);
        lore.add(ChatColor.WHITE + "Common essence cost: " + Plugin.obliteratecoste);
        obliteratemeta.setLore(lore);
        obliterate.setItemMeta(obliteratemeta);
        lore.clear();
        inventory.setItem(11, obliterate);

        /*Confusion Enchantment*/
        ItemStack confusion = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta confusionmeta = confusion.getItemMeta();
        confusionmeta.setDisplayName(ChatColor.GRAY + Plugin.confusionname);
        lore.add(ChatColor.WHITE + Plugin.confusiondescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.confusioncostl);
        lore.add(ChatColor.WHITE + "Common essence cost: " + Plugin.confusioncoste);
        confusionmeta.setLore(lore);
        confusion.setItemMeta(confusionmeta);
        lore.clear();
        inventory.setItem(12, confusion);

        /*Experience Enchantment*/
        ItemStack experience = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta experiencemeta = experience.getItemMeta();
        experiencemeta.setDisplayName(ChatColor.GRAY + Plugin.experiencename);
        lore.add(ChatColor.WHITE + Plugin.experiencedescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.experiencecostl);
        lore.add(ChatColor.WHITE + "Common essence cost: " + Plugin.experiencecoste);
        experiencemeta.setLore(lore);
        experience.setItemMeta(experiencemeta);
        lore.clear();
        inventory.setItem(13, experience);

        /*Haste Enchantment*/
        ItemStack haste = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta hastemeta = haste.getItemMeta();
        hastemeta.setDisplayName(ChatColor.GRAY + Plugin.hastename);
        lore.add(ChatColor.WHITE + Plugin.hastedescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.hastecostl);
        lore.add(ChatColor.WHITE + "Common essence cost: " + Plugin.hastecoste);
        hastemeta.setLore(lore);
        haste.setItemMeta(hastemeta);
        lore.clear();
        inventory.setItem(14, haste);

        /*Hardened Enchantment*/
        ItemStack hardened = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta hardenedmeta = hardened.getItemMeta();
        hardenedmeta.setDisplayName(ChatColor.GRAY + Plugin.hardenedname);
        lore.add(ChatColor.WHITE + Plugin.hardeneddescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.hardenedcostl);
        lore.add(ChatColor.WHITE + "Common essence cost: " + Plugin.hardenedcoste);
        hardenedmeta.setLore(lore);
        hardened.setItemMeta(hardenedmeta);
        lore.clear();
        inventory.setItem(15, hardened);

        /*Heavy Enchantment*/
        ItemStack heavy = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta heavymeta = heavy.getItemMeta();
        heavymeta.setDisplayName(ChatColor.GRAY + Plugin.heavyname);
        lore.add(ChatColor.WHITE + Plugin.heavydescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.heavycostl);
        lore.add(ChatColor.WHITE + "Common essence cost: " + Plugin.heavycoste);
        heavymeta.setLore(lore);
        heavy.setItemMeta(heavymeta);
        lore.clear();
        // Heavy takes slot 16, the last slot of the middle row, so this tier has no free slot left
        // in that row for another book.
        inventory.setItem(16, heavy);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Builds the Uncommon tier with five books in slots 11 to 15, leaving slots 10 and 16 empty so
     * the row stays centred. Each book's lore ends with its uncommon essence cost.
     */
    public static void UncommonInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.GREEN + "Uncommon Enchantments");
        List<String> lore = new ArrayList<>();

        /*Abate Enchantment*/
        ItemStack abate = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta abatemeta = abate.getItemMeta();
        abatemeta.setDisplayName(ChatColor.GREEN + Plugin.abatename);
        lore.add(ChatColor.WHITE + Plugin.abatedescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.abatecostl);
        // Only the third lore line names the tier, so this screen shows "Uncommon essence cost: "
        // followed by abatecoste, while the level cost line reads the same on every tier.
        lore.add(ChatColor.WHITE + "Uncommon essence cost: " + Plugin.abatecoste);
        abatemeta.setLore(lore);
        abate.setItemMeta(abatemeta);
        lore.clear();
        // Slot 11 rather than 10: with five books the row starts one column in and runs from 11 to
        // 15, centred on 13.
        inventory.setItem(11, abate);

        /*Damagecontrol Enchantment*/
        ItemStack damagecontrol = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta damagecontrolmeta = damagecontrol.getItemMeta();
        damagecontrolmeta.setDisplayName(ChatColor.GREEN + Plugin.damagecontrolname);
        lore.add(ChatColor.WHITE + Plugin.damagecontroldescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.damagecontrolcostl);
        lore.add(ChatColor.WHITE + "Uncommon essence cost: " + Plugin.damagecontrolcoste);
        damagecontrolmeta.setLore(lore);
        damagecontrol.setItemMeta(damagecontrolmeta);
        lore.clear();
        inventory.setItem(12, damagecontrol);

        /*Counter Enchantment*/
        ItemStack counter = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta countermeta = counter.getItemMeta();
        countermeta.setDisplayName(ChatColor.GREEN + Plugin.countername);
        lore.add(ChatColor.WHITE + Plugin.counterdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.countercostl);
        lore.add(ChatColor.WHITE + "Uncommon essence cost: " + Plugin.countercoste);
        countermeta.setLore(lore);
        counter.setItemMeta(countermeta);
        lore.clear();
        inventory.setItem(13, counter);

        /*Wrath Enchantment*/
        ItemStack wrath = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta wrathmeta = wrath.getItemMeta();
        // Wrath's button text comes from Plugin.wrathname, the same field that
        // WrathEnchantment.getName returns, so the book and the enchantment show one name.
        wrathmeta.setDisplayName(ChatColor.GREEN + Plugin.wrathname);
        lore.add(ChatColor.WHITE + Plugin.wrathdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.wrathcostl);
        lore.add(ChatColor.WHITE + "Uncommon essence cost: " + Plugin.wrathcoste);
        wrathmeta.setLore(lore);
        wrath.setItemMeta(wrathmeta);
        lore.clear();
        inventory.setItem(14, wrath);

        /*Luck Enchantment*/
        ItemStack luck = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta luckmeta = luck.getItemMeta();
        luckmeta.setDisplayName(ChatColor.GREEN + Plugin.luckname);
        lore.add(ChatColor.WHITE + Plugin.luckdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.luckcostl);
        lore.add(ChatColor.WHITE + "Uncommon essence cost: " + Plugin.luckcoste);
        luckmeta.setLore(lore);
        luck.setItemMeta(luckmeta);
        lore.clear();
        inventory.setItem(15, luck);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        // Nothing is kept between calls: a new Inventory is built each time, so reopening the
        // screen after the Plugin fields change shows the new names and costs.
        player.openInventory(inventory);
    }

    /**
     * Builds the Rare tier the same way: five books in slots 11 to 15, names prefixed with BLUE,
     * and rare essence costs in the third lore line.
     */
    public static void RareInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.BLUE + "Rare Enchantments");
        List<String> lore = new ArrayList<>();

        /*Lumbering Enchantment*/
        ItemStack lumbering = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta lumberingmeta = lumbering.getItemMeta();
        lumberingmeta.setDisplayName(ChatColor.BLUE + Plugin.lumberingname);
        lore.add(ChatColor.WHITE + Plugin.lumberingdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.lumberingcostl);
        lore.add(ChatColor.WHITE + "Rare essence cost: " + Plugin.lumberingcoste);
        lumberingmeta.setLore(lore);
        lumbering.setItemMeta(lumberingmeta);
        lore.clear();
        inventory.setItem(11, lumbering);

        /*Harmful Enchantment*/
        ItemStack harmful = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta harmfulmeta = harmful.getItemMeta();
        harmfulmeta.setDisplayName(ChatColor.BLUE + Plugin.harmfulname);
        lore.add(ChatColor.WHITE + Plugin.harmfuldescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.harmfulcostl);
        lore.add(ChatColor.WHITE + "Rare essence cost: " + Plugin.harmfulcoste);
        harmfulmeta.setLore(lore);
        harmful.setItemMeta(harmfulmeta);
        lore.clear();
        inventory.setItem(12, harmful);

        /*Bunny Enchantment*/
        ItemStack bunny = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta bunnymeta = bunny.getItemMeta();
        bunnymeta.setDisplayName(ChatColor.BLUE + Plugin.bunnyname);
        lore.add(ChatColor.WHITE + Plugin.bunnydescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.bunnycostl);
        lore.add(ChatColor.WHITE + "Rare essence cost: " + Plugin.bunnycoste);
        bunnymeta.setLore(lore);
        bunny.setItemMeta(bunnymeta);
        lore.clear();
        inventory.setItem(13, bunny);

        /*Whirlwind Enchantment*/
        ItemStack whirlwind = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta whirlwindmeta = whirlwind.getItemMeta();
        // Whirlwind's book and WhirlwindEnchantment.getName both read Plugin.whirlwindname, so the
        // two always match.
        whirlwindmeta.setDisplayName(ChatColor.BLUE + Plugin.whirlwindname);
        lore.add(ChatColor.WHITE + Plugin.whirlwinddescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.whirlwindcostl);
        lore.add(ChatColor.WHITE + "Rare essence cost: " + Plugin.whirlwindcoste);
        whirlwindmeta.setLore(lore);
        whirlwind.setItemMeta(whirlwindmeta);
        lore.clear();
        inventory.setItem(14, whirlwind);

        /*Chipping Enchantment*/
        ItemStack chipping = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta chippingmeta = chipping.getItemMeta();
        chippingmeta.setDisplayName(ChatColor.BLUE + Plugin.chippingname);
        lore.add(ChatColor.WHITE + Plugin.chippingdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.chippingcostl);
        lore.add(ChatColor.WHITE + "Rare essence cost: " + Plugin.chippingcoste);
        chippingmeta.setLore(lore);
        chipping.setItemMeta(chippingmeta);
        lore.clear();
        // Chipping in slot 15 closes the five-book row, and slot 16 stays empty.
        inventory.setItem(15, chipping);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Builds the Epic tier: five books in slots 11 to 15 prefixed with DARK_PURPLE, the same
     * colour as the main menu's buttons, with epic essence costs in the lore.
     */
    public static void EpicInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.DARK_PURPLE + "Epic Enchantments");
        List<String> lore = new ArrayList<>();

        /*Paralysis Enchantment*/
        ItemStack paralysis = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta paralysismeta = paralysis.getItemMeta();
        paralysismeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.paralysisname);
        lore.add(ChatColor.WHITE + Plugin.paralysisdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.paralysiscostl);
        lore.add(ChatColor.WHITE + "Epic essence cost: " + Plugin.paralysiscoste);
        paralysismeta.setLore(lore);
        paralysis.setItemMeta(paralysismeta);
        lore.clear();
        inventory.setItem(11, paralysis);

        /*Smelting Enchantment*/
        ItemStack smelting = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta smeltingmeta = smelting.getItemMeta();
        smeltingmeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.smeltingname);
        lore.add(ChatColor.WHITE + Plugin.smeltingdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.smeltingcostl);
        lore.add(ChatColor.WHITE + "Epic essence cost: " + Plugin.smeltingcoste);
        smeltingmeta.setLore(lore);
        smelting.setItemMeta(smeltingmeta);
        lore.clear();
        inventory.setItem(12, smelting);

        /*Timber Enchantment*/
        ItemStack timber = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta timbermeta = timber.getItemMeta();
        // Timber sits at slot 13, the centre of the middle row. Its name is the Plugin.timbername
        // field that TimberEnchantment.getName also returns.
        timbermeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.timbername);
        lore.add(ChatColor.WHITE + Plugin.timberdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.timbercostl);
        lore.add(ChatColor.WHITE + "Epic essence cost: " + Plugin.timbercoste);
        timbermeta.setLore(lore);
        timber.setItemMeta(timbermeta);
        lore.clear();
        inventory.setItem(13, timber);

        /*Leech Enchantment*/
        ItemStack leech = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta leechmeta = leech.getItemMeta();
        leechmeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.leechname);
        lore.add(ChatColor.WHITE + Plugin.leechdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.leechcostl);
        lore.add(ChatColor.WHITE + "Epic essence cost: " + Plugin.leechcoste);
        leechmeta.setLore(lore);
        leech.setItemMeta(leechmeta);
        lore.clear();
        inventory.setItem(14, leech);

        /*Saturation Enchantment*/
        ItemStack saturation = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta saturationmeta = saturation.getItemMeta();
        saturationmeta.setDisplayName(ChatColor.DARK_PURPLE + Plugin.saturationname);
        lore.add(ChatColor.WHITE + Plugin.saturationdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.saturationcostl);
        lore.add(ChatColor.WHITE + "Epic essence cost: " + Plugin.saturationcoste);
        saturationmeta.setLore(lore);
        saturation.setItemMeta(saturationmeta);
        lore.clear();
        inventory.setItem(15, saturation);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Builds the Legendary tier: five books in slots 11 to 15 in GOLD, each lore ending with the
     * legendary essence cost.
     */
    public static void LegendaryInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.GOLD + "Legendary Enchantments");
        List<String> lore = new ArrayList<>();

        /*Bleeding Enchantment*/
        ItemStack bleeding = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta bleedingmeta = bleeding.getItemMeta();
        bleedingmeta.setDisplayName(ChatColor.GOLD + Plugin.bleedingname);
        lore.add(ChatColor.WHITE + Plugin.bleedingdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.bleedingcostl);
        lore.add(ChatColor.WHITE + "Legendary essence cost: " + Plugin.bleedingcoste);
        bleedingmeta.setLore(lore);
        bleeding.setItemMeta(bleedingmeta);
        lore.clear();
        // Bleeding opens the Legendary row at slot 11, the same start column as the other
        // five-book tiers.
        inventory.setItem(11, bleeding);

        /*Explosion Enchantment*/
        ItemStack explosion = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta explosionmeta = explosion.getItemMeta();
        explosionmeta.setDisplayName(ChatColor.GOLD + Plugin.explosionname);
        lore.add(ChatColor.WHITE + Plugin.explosiondescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.explosioncostl);
        lore.add(ChatColor.WHITE + "Legendary essence cost: " + Plugin.explosioncoste);
        explosionmeta.setLore(lore);
        explosion.setItemMeta(explosionmeta);
        lore.clear();
        inventory.setItem(12, explosion);

        /*Lightweight Enchantment*/
        ItemStack lightweight = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta lightweightmeta = lightweight.getItemMeta();
        lightweightmeta.setDisplayName(ChatColor.GOLD + Plugin.lightweightname);
        lore.add(ChatColor.WHITE + Plugin.lightweightdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.lightweightcostl);
        lore.add(ChatColor.WHITE + "Legendary essence cost: " + Plugin.lightweightcoste);
        lightweightmeta.setLore(lore);
        lightweight.setItemMeta(lightweightmeta);
        lore.clear();
        inventory.setItem(13, lightweight);

        /*Beheading Enchantment*/
        ItemStack beheading = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta beheadingmeta = beheading.getItemMeta();
        beheadingmeta.setDisplayName(ChatColor.GOLD + Plugin.beheadingname);
        lore.add(ChatColor.WHITE + Plugin.beheadingdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.beheadingcostl);
        lore.add(ChatColor.WHITE + "Legendary essence cost: " + Plugin.beheadingcoste);
        beheadingmeta.setLore(lore);
        beheading.setItemMeta(beheadingmeta);
        lore.clear();
        inventory.setItem(14, beheading);

        /*Immunity Enchantment*/
        ItemStack immunity = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta immunitymeta = immunity.getItemMeta();
        immunitymeta.setDisplayName(ChatColor.GOLD + Plugin.immunityname);
        lore.add(ChatColor.WHITE + Plugin.immunitydescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.immunitycostl);
        lore.add(ChatColor.WHITE + "Legendary essence cost: " + Plugin.immunitycoste);
        immunitymeta.setLore(lore);
        immunity.setItemMeta(immunitymeta);
        lore.clear();
        inventory.setItem(15, immunity);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Builds the Mythic tier: five books in slots 11 to 15 in RED, with mythic essence costs. RED
     * is also the return barrier's colour, so a configured name of RETURN TO MENU would give a
     * book the barrier's exact display name.
     */
    public static void MythicInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.RED + "Mythic Enchantments");
        List<String> lore = new ArrayList<>();

        /*Regeneration Enchantment*/
        ItemStack regeneration = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta regenerationmeta = regeneration.getItemMeta();
        regenerationmeta.setDisplayName(ChatColor.RED + Plugin.regenerationname);
        lore.add(ChatColor.WHITE + Plugin.regenerationdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.regenerationcostl);
        lore.add(ChatColor.WHITE + "Mythic essence cost: " + Plugin.regenerationcoste);
        regenerationmeta.setLore(lore);
        regeneration.setItemMeta(regenerationmeta);
        lore.clear();
        inventory.setItem(11, regeneration);

        /*Storm Enchantment*/
        ItemStack storm = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta stormmeta = storm.getItemMeta();
        stormmeta.setDisplayName(ChatColor.RED + Plugin.stormname);
        lore.add(ChatColor.WHITE + Plugin.stormdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.stormcostl);
        lore.add(ChatColor.WHITE + "Mythic essence cost: " + Plugin.stormcoste);
        stormmeta.setLore(lore);
        storm.setItemMeta(stormmeta);
        lore.clear();
        inventory.setItem(12, storm);

        /*Lastgasp Enchantment*/
        ItemStack lastgasp = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta lastgaspmeta = lastgasp.getItemMeta();
        lastgaspmeta.setDisplayName(ChatColor.RED + Plugin.lastgaspname);
        lore.add(ChatColor.WHITE + Plugin.lastgaspdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.lastgaspcostl);
        lore.add(ChatColor.WHITE + "Mythic essence cost: " + Plugin.lastgaspcoste);
        lastgaspmeta.setLore(lore);
        lastgasp.setItemMeta(lastgaspmeta);
        lore.clear();
        inventory.setItem(13, lastgasp);

        /*Teleportation Enchantment*/
        ItemStack teleportation = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta teleportationmeta = teleportation.getItemMeta();
        // Teleportation's book reads Plugin.teleportationname, the same field that
        // TeleportationEnchantment.getName returns.
        teleportationmeta.setDisplayName(ChatColor.RED + Plugin.teleportationname);
        lore.add(ChatColor.WHITE + Plugin.teleportationdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.teleportationcostl);
        lore.add(ChatColor.WHITE + "Mythic essence cost: " + Plugin.teleportationcoste);
        teleportationmeta.setLore(lore);
        teleportation.setItemMeta(teleportationmeta);
        lore.clear();
        inventory.setItem(14, teleportation);

        /*Strength Enchantment*/
        ItemStack strength = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta strengthmeta = strength.getItemMeta();
        strengthmeta.setDisplayName(ChatColor.RED + Plugin.strengthname);
        lore.add(ChatColor.WHITE + Plugin.strengthdescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.strengthcostl);
        lore.add(ChatColor.WHITE + "Mythic essence cost: " + Plugin.strengthcoste);
        strengthmeta.setLore(lore);
        strength.setItemMeta(strengthmeta);
        lore.clear();
        inventory.setItem(15, strength);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Builds the Ascended tier, which holds a single book, Glide, and the return barrier.
     */
    public static void AscendedInventory(Player player) {
        // The title uses the same MAGIC and WHITE codes as the Ascended book on the classes
        // screen; dropping either code gives a different string.
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.MAGIC + "Ascended" + ChatColor.WHITE + " Enchantments");
        List<String> lore = new ArrayList<>();

        /*Glide Enchantment*/
        ItemStack glide = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta glidemeta = glide.getItemMeta();
        // Unlike the other tiers, the name is prefixed with WHITE, the colour that follows the
        // scrambled word in this screen's title.
        glidemeta.setDisplayName(ChatColor.WHITE + Plugin.glidename);
        lore.add(ChatColor.WHITE + Plugin.glidedescription);
        lore.add(ChatColor.WHITE + "Level cost: " + Plugin.glidecostl);
        lore.add(ChatColor.WHITE + "Ascended essence cost: " + Plugin.glidecoste);
        glidemeta.setLore(lore);
        glide.setItemMeta(glidemeta);
        lore.clear();
        // Slot 13 puts the single book in the centre, directly above the return barrier in slot
        // 22.
        inventory.setItem(13, glide);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Makes sure the player has all seven balance entries, then shows each balance on a dye in
     * slots 10 to 16, from Common to Ascended, in the same order as the tier books on the classes
     * screen.
     */
    public static void PlayerInventory(Player player) {
        // EventsClass unboxes every balance when this screen is clicked, so a balance the player
        // does not have yet starts at 0.0 here.
        if(!players.containsKey(player.getName()+"Common")) {
            // Keys are the player's name with the tier appended, so Steve's mythic balance lives
            // under "SteveMythic"; a key that already exists keeps its value.
            players.put(player.getName()+"Common", 0.0);
        }
        if(!players.containsKey(player.getName()+"Uncommon")) {
            players.put(player.getName()+"Uncommon", 0.0);
        }
        if(!players.containsKey(player.getName()+"Rare")) {
            players.put(player.getName()+"Rare", 0.0);
        }
        if(!players.containsKey(player.getName()+"Epic")) {
            players.put(player.getName()+"Epic", 0.0);
        }
        if(!players.containsKey(player.getName()+"Legendary")) {
            players.put(player.getName()+"Legendary", 0.0);
        }
        if(!players.containsKey(player.getName()+"Mythic")) {
            players.put(player.getName()+"Mythic", 0.0);
        }
        if(!players.containsKey(player.getName()+"Ascended")) {
            players.put(player.getName()+"Ascended", 0.0);
        }
        // The title includes the player's name, so each player's screen has a different title; for
        // Steve it is BLACK + "Steve's Inventory".
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.BLACK + player.getName() + "'s Inventory");
        List<String> lore = new ArrayList<>();

        ItemStack commonbalance = new ItemStack(Material.GRAY_DYE, 1);
        ItemMeta commonbalancemeta = commonbalance.getItemMeta();
        // players.get returns a Double, so a new balance shows as "Steve's Common Essence: 0.0".
        // The value is read once here, so the name stays as built until the screen is built again.
        commonbalancemeta.setDisplayName(ChatColor.GRAY + player.getName() + "'s Common Essence: " + players.get(player.getName()+"Common"));
        // The lore only states the click rules; this method attaches no behaviour to them. The
        // same three lines repeat for every tier, with only the tier word in the last line
        // changed.
        lore.add(ChatColor.WHITE + "Left click to take out one");
        lore.add(ChatColor.WHITE + "Right click to take out up to 64");
        lore.add(ChatColor.WHITE + "Click common essence in your inventory to store it");
        commonbalancemeta.setLore(lore);
        commonbalance.setItemMeta(commonbalancemeta);
        lore.clear();
        // The Common balance goes in slot 10, the same slot as the Common book on the classes
        // screen.
        inventory.setItem(10, commonbalance);

        // Dye colours follow the tier colours: GREEN_DYE for Uncommon, BLUE_DYE for Rare,
        // PURPLE_DYE for Epic, YELLOW_DYE for the GOLD Legendary tier, RED_DYE for Mythic and
        // WHITE_DYE for Ascended.
        ItemStack uncommonbalance = new ItemStack(Material.GREEN_DYE, 1);
        ItemMeta uncommonbalancemeta = uncommonbalance.getItemMeta();
        uncommonbalancemeta.setDisplayName(ChatColor.GREEN + player.getName() + "'s Uncommon Essence: " + players.get(player.getName()+"Uncommon"));
        lore.add(ChatColor.WHITE + "Left click to take out one");
        lore.add(ChatColor.WHITE + "Right click to take out up to 64");
        lore.add(ChatColor.WHITE + "Click uncommon essence in your inventory to store it");
        uncommonbalancemeta.setLore(lore);
        uncommonbalance.setItemMeta(uncommonbalancemeta);
        lore.clear();
        inventory.setItem(11, uncommonbalance);

        ItemStack rarebalance = new ItemStack(Material.BLUE_DYE, 1);
        ItemMeta rarebalancemeta = rarebalance.getItemMeta();
        rarebalancemeta.setDisplayName(ChatColor.BLUE + player.getName() + "'s Rare Essence: " + players.get(player.getName()+"Rare"));
        lore.add(ChatColor.WHITE + "Left click to take out one");
        lore.add(ChatColor.WHITE + "Right click to take out up to 64");
        lore.add(ChatColor.WHITE + "Click rare essence in your inventory to store it");
        rarebalancemeta.setLore(lore);
        rarebalance.setItemMeta(rarebalancemeta);
        lore.clear();
        inventory.setItem(12, rarebalance);

        ItemStack epicbalance = new ItemStack(Material.PURPLE_DYE, 1);
        ItemMeta epicbalancemeta = epicbalance.getItemMeta();
        epicbalancemeta.setDisplayName(ChatColor.DARK_PURPLE + player.getName() + "'s Epic Essence: " + players.get(player.getName()+"Epic"));
        lore.add(ChatColor.WHITE + "Left click to take out one");
        lore.add(ChatColor.WHITE + "Right click to take out up to 64");
        lore.add(ChatColor.WHITE + "Click epic essence in your inventory to store it");
        epicbalancemeta.setLore(lore);
        epicbalance.setItemMeta(epicbalancemeta);
        lore.clear();
        inventory.setItem(13, epicbalance);

        ItemStack legendarybalance = new ItemStack(Material.YELLOW_DYE, 1);
        ItemMeta legendarybalancemeta = legendarybalance.getItemMeta();
        legendarybalancemeta.setDisplayName(ChatColor.GOLD + player.getName() + "'s Legendary Essence: " + players.get(player.getName()+"Legendary"));
        lore.add(ChatColor.WHITE + "Left click to take out one");
        lore.add(ChatColor.WHITE + "Right click to take out up to 64");
        lore.add(ChatColor.WHITE + "Click legendary essence in your inventory to store it");
        legendarybalancemeta.setLore(lore);
        legendarybalance.setItemMeta(legendarybalancemeta);
        lore.clear();
        inventory.setItem(14, legendarybalance);

        ItemStack mythicbalance = new ItemStack(Material.RED_DYE, 1);
        ItemMeta mythicbalancemeta = mythicbalance.getItemMeta();
        mythicbalancemeta.setDisplayName(ChatColor.RED + player.getName() + "'s Mythic Essence: " + players.get(player.getName()+"Mythic"));
        lore.add(ChatColor.WHITE + "Left click to take out one");
        lore.add(ChatColor.WHITE + "Right click to take out up to 64");
        lore.add(ChatColor.WHITE + "Click mythic essence in your inventory to store it");
        mythicbalancemeta.setLore(lore);
        mythicbalance.setItemMeta(mythicbalancemeta);
        lore.clear();
        inventory.setItem(15, mythicbalance);

        ItemStack ascendedbalance = new ItemStack(Material.WHITE_DYE, 1);
        ItemMeta ascendedbalancemeta = ascendedbalance.getItemMeta();
        // Ascended is the only balance name in plain WHITE; the MAGIC code from the tier's title
        // is not used here.
        ascendedbalancemeta.setDisplayName(ChatColor.WHITE + player.getName() + "'s Ascended Essence: " + players.get(player.getName()+"Ascended"));
        lore.add(ChatColor.WHITE + "Left click to take out one");
        lore.add(ChatColor.WHITE + "Right click to take out up to 64");
        lore.add(ChatColor.WHITE + "Click ascended essence in your inventory to store it");
        ascendedbalancemeta.setLore(lore);
        ascendedbalance.setItemMeta(ascendedbalancemeta);
        lore.clear();
        // The Ascended balance at slot 16 completes the seven-slot row from 10 to 16.
        inventory.setItem(16, ascendedbalance);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }

    /**
     * Opens the reset screen, which holds only an informational paper and the return barrier. The
     * paper's lore states the reset rules, and this method attaches no behaviour to it.
     */
    public static void SmithyInventory(Player player) {
        Inventory inventory = Bukkit.createInventory(null, 27, ChatColor.BLACK + "Smithy");
        List<String> lore = new ArrayList<>();

        ItemStack reset = new ItemStack(Material.PAPER, 1);
        ItemMeta resetmeta = reset.getItemMeta();
        // The instructions are split over three lore lines because item lore does not wrap, and
        // each line shows exactly as written.
        resetmeta.setDisplayName(ChatColor.GRAY + "Reset an item");
        lore.add(ChatColor.WHITE + "Click an item in your own inventory to reset it:");
        lore.add(ChatColor.WHITE + "its custom enchantments and lore are removed");
        lore.add(ChatColor.WHITE + "and their levels and essence are given back");
        resetmeta.setLore(lore);
        reset.setItemMeta(resetmeta);
        lore.clear();
        // The paper sits in the middle slot 13, the same place as the chest button on the main
        // menu.
        inventory.setItem(13, reset);

        ItemStack returnbutton = new ItemStack(Material.BARRIER, 1);
        ItemMeta returnbuttonmeta = returnbutton.getItemMeta();
        returnbuttonmeta.setDisplayName(ChatColor.RED + "RETURN TO MENU");
        returnbutton.setItemMeta(returnbuttonmeta);
        inventory.setItem(22, returnbutton);

        player.openInventory(inventory);
    }
}
