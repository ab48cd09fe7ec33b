/*
 * Bootstraps a Bukkit plugin that adds custom enchantments. On enable it reads essence drop
 * chances and each enchantment's name, description, level cost and essence cost from config.yml
 * into public static fields, then constructs the enchantment objects and registers them with
 * Bukkit through reflection. It also hooks those objects and four other listeners into the plugin
 * manager, and loads stored player balances from PlayerInventoryData.yml into
 * CustomInventory.players. The /be command opens the menu, re-reads the same config values on
 * reload, and lets operators hand out menu signs, essence items and enchantments on the held item.
 * On disable it removes the listed enchantments from Bukkit's key registry by reflection and
 * writes the balances back as name:value strings, and getPlugin returns the instance that onEnable
 * stored.
 */
package me.N1L8.BetterEnchantments;

import Enchantments.AbateEnchantment;
import Enchantments.BeheadingEnchantment;
import Enchantments.BleedingEnchantment;
import Enchantments.BunnyEnchantment;
import Enchantments.ChippingEnchantment;
import Enchantments.ConfusionEnchantment;
import Enchantments.CounterEnchantment;
import Enchantments.DamagecontrolEnchantment;
import Enchantments.ExperienceEnchantment;
import Enchantments.ExplosionEnchantment;
import Enchantments.GlideEnchantment;
import Enchantments.GlowsEnchantment;
import Enchantments.HardenedEnchantment;
import Enchantments.HarmfulEnchantment;
import Enchantments.HasteEnchantment;
import Enchantments.HeavyEnchantment;
import Enchantments.ImmunityEnchantment;
import Enchantments.LastgaspEnchantment;
import Enchantments.LeechEnchantment;
import Enchantments.LightweightEnchantment;
import Enchantments.LuckEnchantment;
import Enchantments.LumberingEnchantment;
import Enchantments.ObliterateEnchantment;
import Enchantments.ParalysisEnchantment;
import Enchantments.RegenerationEnchantment;
import Enchantments.SaturationEnchantment;
import Enchantments.SmeltingEnchantment;
import Enchantments.StormEnchantment;
import Enchantments.StrengthEnchantment;
import Enchantments.TeleportationEnchantment;
import Enchantments.TimberEnchantment;
import Enchantments.WhirlwindEnchantment;
import Enchantments.WrathEnchantment;

import Menu.AnvilClass;
import Menu.CustomInventory;
import Menu.EventsClass;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts both as the plugin entry point and as the executor for the command named by commandName.
 * JavaPlugin is the default executor for commands its plugin.yml declares, so /be reaches
 * onCommand here without any setExecutor call. All state lives in static fields, so other classes
 * read names, costs and drop chances directly from this class rather than through an instance.
 */
public final class Plugin extends JavaPlugin implements Listener {
    /**
     * Instance captured in onEnable before any enchantment is constructed. The reload branch of
     * onCommand calls reloadConfig through it, and onDisable reaches getCustomConfig through it,
     * so both depend on onEnable having run first; before that getPlugin returns null.
     */
    private static Plugin plugin;
    /**
     * Command label compared in onCommand and onTabComplete and looked up in onEnable. getCommand
     * returns null for a name that plugin.yml does not declare, so changing this value needs the
     * same change in plugin.yml, or onEnable throws at setTabCompleter before any config value is
     * read.
     */
    public static String commandName = "be";

    /**
     * Backing file for the balance store, PlayerInventoryData.yml inside the plugin data folder.
     * createCustomConfig sets it, and onDisable reuses the same object as the target when saving,
     * so both must point at one path.
     */
    private File customConfigFile;
    /**
     * In-memory YAML for that balance file. Its 'values' list holds one 'name:balance' string per
     * entry; onEnable parses the list into CustomInventory.players, and onDisable rebuilds the
     * list from that map before saving it back.
     */
    private FileConfiguration customConfig;

    /**
     * Enchantments that onDisable strips from Bukkit's byKey registry; onEnable fills it after
     * registering the objects. Being public and static, other classes can iterate it without
     * holding a Plugin reference.
     */
    public static ArrayList<Enchantment> custom_enchants = new ArrayList<>();

    /**
     * One static holder per enchantment class, null until onEnable constructs it. The /be add
     * branches pass these objects to getEnchantLevel and addUnsafeEnchantment, and onEnable also
     * registers each one as an event listener, so the same instance serves as the Bukkit
     * Enchantment stored on items and as the object whose handlers are called.
     */
    public static GlowsEnchantment glowsEnchantment = null;
    public static ObliterateEnchantment obliterateEnchantment = null;
    public static ConfusionEnchantment confusionEnchantment = null;
    public static ExperienceEnchantment experienceEnchantment = null;
    public static HasteEnchantment hasteEnchantment = null;
    public static HeavyEnchantment heavyEnchantment = null;
    public static HardenedEnchantment hardenedEnchantment = null;
    public static AbateEnchantment abateEnchantment = null;
    public static DamagecontrolEnchantment damagecontrolEnchantment = null;
    public static CounterEnchantment counterEnchantment = null;
    public static WrathEnchantment wrathEnchantment = null;
    public static LuckEnchantment luckEnchantment = null;
    public static LumberingEnchantment lumberingEnchantment = null;
    public static HarmfulEnchantment harmfulEnchantment = null;
    public static BunnyEnchantment bunnyEnchantment = null;
    public static WhirlwindEnchantment whirlwindEnchantment = null;
    public static ChippingEnchantment chippingEnchantment = null;
    public static ParalysisEnchantment paralysisEnchantment = null;
    public static SmeltingEnchantment smeltingEnchantment = null;
    public static TimberEnchantment timberEnchantment = null;
    public static LeechEnchantment leechEnchantment = null;
    public static SaturationEnchantment saturationEnchantment = null;
    public static BleedingEnchantment bleedingEnchantment = null;
    public static ExplosionEnchantment explosionEnchantment = null;
    public static LightweightEnchantment lightweightEnchantment = null;
    public static ImmunityEnchantment immunityEnchantment = null;
    public static BeheadingEnchantment beheadingEnchantment = null;
    public static RegenerationEnchantment regenerationEnchantment = null;
    public static StormEnchantment stormEnchantment = null;
    public static LastgaspEnchantment lastgaspEnchantment = null;
    public static TeleportationEnchantment teleportationEnchantment = null;
    public static StrengthEnchantment strengthEnchantment = null;
    public static GlideEnchantment glideEnchantment = null;

    //drop chances
    public static int  commondrop = 0;

    /**
     * Essence drop chances for block sources, one per tier from common to ascended, parsed as
     * integers from essence-drop-chances.<tier>-essence on enable and again on /be reload. The
     * zero initialisers only hold until onEnable assigns the configured values.
     */
    public static int  uncommondrop = 0;

    public static int  raredrop = 0;

    public static int  epicdrop = 0;

    public static int  legendarydrop = 0;

    public static int  mythicdrop = 0;

    public static int  ascendeddrop = 0;

    /**
     * Mob counterparts of the chances above, read from the
     * essence-drop-chances.entity-<tier>-essence keys. They come from their own keys, so changing
     * one set in config.yml leaves the other set as it is.
     */
    public static int  commonmobdrop = 0;

    public static int  uncommonmobdrop = 0;

    public static int  raremobdrop = 0;

    public static int  epicmobdrop = 0;

    public static int  legendarymobdrop = 0;

    public static int  mythicmobdrop = 0;

    public static int  ascendedmobdrop = 0;

    /**
     * Integer from the top-level max-item-enchant key, parsed on enable and on reload with the
     * same rules as the drop chances; a missing or non-integer value throws during parsing.
     */
    public static int  maxitemenchant = 0;

    //ENCHANTMENTS=========================================================================================

    public static String  glowname = "";

    /**
     * From here on each enchantment has four fields: a display name, a description, costl from
     * <section>.level-cost and coste from <section>.essence-cost. The name does double duty: /be
     * add compares args[1] with it case-insensitively and writes it into the item lore, so
     * renaming an enchantment in config.yml changes both what operators type and which lore line
     * is matched later.
     */
    public static String  glowdescription = "";

    public static int  glowcostl = 0;

    public static int  glowcoste = 0;

    /**
     * The config section read for each enchantment matches the field prefix, except damage
     * control, whose section is damage-control with a hyphen; the enchantment object's key string
     * is a separate value given to its constructor in onEnable.
     */
    public static String  obliteratename = "";

    public static String  obliteratedescription = "";

    public static int  obliteratecostl = 0;

    public static int  obliteratecoste = 0;
    
    public static String  confusionname = "";

    public static String  confusiondescription = "";

    public static int  confusioncostl = 0;

    public static int  confusioncoste = 0;

    public static String experiencename = "";

    public static String  experiencedescription = "";

    public static int  experiencecostl = 0;

    public static int  experiencecoste = 0;

    public static String  hastename = "";

    public static String  hastedescription = "";

    public static int  hastecostl = 0;

    public static int  hastecoste = 0;

    public static String  heavyname = "";

    public static String  heavydescription = "";

    public static int  heavycostl = 0;

    public static int  heavycoste = 0;

    public static String  hardenedname = "";

    public static String  hardeneddescription = "";

    public static int  hardenedcostl = 0;

    public static int  hardenedcoste = 0;

    public static String  abatename = "";

    public static String  abatedescription = "";

    public static int  abatecostl = 0;

    public static int  abatecoste = 0;

    public static String  damagecontrolname = "";

    public static String  damagecontroldescription = "";

    public static int  damagecontrolcostl = 0;

    public static int  damagecontrolcoste = 0;

    public static String  countername = "";

    public static String  counterdescription = "";

    public static int  countercostl = 0;

    public static int  countercoste = 0;

    public static String  wrathname = "";

    public static String  wrathdescription = "";

    public static int  wrathcostl = 0;

    public static int  wrathcoste = 0;

    public static String  luckname = "";

    public static String  luckdescription = "";

    public static int  luckcostl = 0;

    public static int  luckcoste = 0;

    public static String  lumberingname = "";

    public static String  lumberingdescription = "";

    public static int  lumberingcostl = 0;

    public static int  lumberingcoste = 0;

    public static String  harmfulname = "";

    public static String  harmfuldescription = "";

    public static int  harmfulcostl = 0;

    public static int  harmfulcoste = 0;

    public static String  bunnyname = "";

    public static String  bunnydescription = "";

    public static int  bunnycostl = 0;

    public static int  bunnycoste = 0;

    public static String  whirlwindname = "";

    public static String  whirlwinddescription = "";

    public static int  whirlwindcostl = 0;

    public static int  whirlwindcoste = 0;

    public static String  chippingname = "";

    public static String  chippingdescription = "";

    public static int  chippingcostl = 0;

    public static int  chippingcoste = 0;

    public static String  paralysisname = "";

    public static String  paralysisdescription = "";

    public static int  paralysiscostl = 0;

    public static int  paralysiscoste = 0;

    public static String  smeltingname = "";

    public static String  smeltingdescription = "";

    public static int  smeltingcostl = 0;

    public static int  smeltingcoste = 0;

    public static String  timbername = "";

    public static String  timberdescription = "";

    public static int  timbercostl = 0;

    public static int  timbercoste = 0;

    public static String  leechname = "";

    public static String  leechdescription = "";

    public static int  leechcostl = 0;

    public static int  leechcoste = 0;

    public static String  saturationname = "";

    public static String  saturationdescription = "";

    public static int  saturationcostl = 0;

    public static int  saturationcoste = 0;

    public static String  immunityname = "";

    public static String  immunitydescription = "";

    public static int  immunitycostl = 0;

    public static int  immunitycoste = 0;

    public static String  lightweightname = "";

    public static String  lightweightdescription = "";

    public static int  lightweightcostl = 0;

    public static int  lightweightcoste = 0;

    public static String  bleedingname = "";

    public static String  bleedingdescription = "";

    public static int  bleedingcostl = 0;

    public static int  bleedingcoste = 0;

    public static String  explosionname = "";

    public static String  explosiondescription = "";

    public static int  explosioncostl = 0;

    public static int  explosioncoste = 0;

    public static String  beheadingname = "";

    public static String  beheadingdescription = "";

    public static int  beheadingcostl = 0;

    public static int  beheadingcoste = 0;

    public static String  regenerationname = "";

    public static String  regenerationdescription = "";

    public static int  regenerationcostl = 0;

    public static int  regenerationcoste = 0;

    public static String  stormname = "";

    public static String  stormdescription = "";

    public static int  stormcostl = 0;

    public static int  stormcoste = 0;

    public static String  lastgaspname = "";

    public static String  lastgaspdescription = "";

    public static int  lastgaspcostl = 0;

    public static int  lastgaspcoste = 0;

    public static String  teleportationname = "";

    public static String  teleportationdescription = "";

    public static int  teleportationcostl = 0;

    public static int  teleportationcoste = 0;

    /**
     * Glide's lore line is the only one that /be add writes in white; the other enchantments use
     * gray, green, blue, light purple, gold or red.
     */
    public static String  glidename = "";

    public static String  glidedescription = "";

    public static int  glidecostl = 0;

    public static int  glidecoste = 0;

    public static String  strengthname = "";

    public static String  strengthdescription = "";

    public static int  strengthcostl = 0;

    public static int  strengthcoste = 0;
    

    /**
     * Startup order matters here: the config files are written and read first, the static values
     * are parsed before any enchantment or listener exists, then enchantments are registered with
     * Bukkit, collected into custom_enchants, hooked up as listeners, and finally balances are
     * loaded. Any parse failure throws out of this method, and the steps after it in the method do
     * not run.
     */
    @Override
    public void onEnable() {

        // Copies the bundled config.yml into the data folder only when no file exists there, so an
        // edited config is kept; every getConfig() call below then reads from that file on disk.
        saveDefaultConfig();
        // Must run before the balance loop at the end of this method, which reads customConfig;
        // without this call that field would still be null there.
        createCustomConfig();
        
        

        // getCommand returns null when plugin.yml does not declare the command, which would throw
        // here before any config value is parsed. The completer set here is the TabCompletion
        // object, not this class.
        getCommand(commandName).setTabCompleter(new TabCompletion());
        
        
        // INITIALISING THE ESSENCE DROP CHANCES
        commondrop = Integer.valueOf(getConfig().getString("essence-drop-chances.common-essence"));
        // Integer.valueOf over getString means each of these keys must hold a whole number: a YAML
        // value of 15 or '15' becomes 15, while a missing key yields null and a value like 2.5
        // yields '2.5', and both make Integer.valueOf throw NumberFormatException.
        uncommondrop = Integer.valueOf(getConfig().getString("essence-drop-chances.uncommon-essence"));
        raredrop = Integer.valueOf(getConfig().getString("essence-drop-chances.rare-essence"));
        epicdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.epic-essence"));
        legendarydrop = Integer.valueOf(getConfig().getString("essence-drop-chances.legendary-essence"));
        mythicdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.mythic-essence"));
        ascendeddrop = Integer.valueOf(getConfig().getString("essence-drop-chances.ascended-essence"));
        commonmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-common-essence"));
        uncommonmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-uncommon-essence"));
        raremobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-rare-essence"));
        epicmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-epic-essence"));
        legendarymobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-legendary-essence"));
        mythicmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-mythic-essence"));
        ascendedmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-ascended-essence"));

        // Parsed with the same rules as the drop chances above, so a missing or fractional
        // max-item-enchant stops onEnable here.
        maxitemenchant = Integer.valueOf(getConfig().getString("max-item-enchant"));
        
        //INITIALISING ALL ENCHANTMENT INFO
        glowname = getConfig().getString("glow.name");
        // Names and descriptions are kept as raw strings and stay null when their key is absent;
        // the cost values that follow go through Integer.valueOf and throw instead of staying
        // null.
        glowdescription = getConfig().getString("glow.description");
        // Example: a glow section with level-cost: 5 and essence-cost: 3 sets glowcostl to 5 and
        // glowcoste to 3; every other enchantment section is read the same way.
        glowcostl = Integer.valueOf(getConfig().getString("glow.level-cost"));
        glowcoste = Integer.valueOf(getConfig().getString("glow.essence-cost"));

        obliteratename = getConfig().getString("obliterate.name");
        obliteratedescription = getConfig().getString("obliterate.description");
        obliteratecostl = Integer.valueOf(getConfig().getString("obliterate.level-cost"));
        obliteratecoste = Integer.valueOf(getConfig().getString("obliterate.essence-cost"));
        
        confusionname = getConfig().getString("confusion.name");
        confusiondescription = getConfig().getString("confusion.description");
        confusioncostl = Integer.valueOf(getConfig().getString("confusion.level-cost"));
        confusioncoste = Integer.valueOf(getConfig().getString("confusion.essence-cost"));

        experiencename = getConfig().getString("experience.name");
        experiencedescription = getConfig().getString("experience.description");
        experiencecostl = Integer.valueOf(getConfig().getString("experience.level-cost"));
        experiencecoste = Integer.valueOf(getConfig().getString("experience.essence-cost"));

        hastename = getConfig().getString("haste.name");
        hastedescription = getConfig().getString("haste.description");
        hastecostl = Integer.valueOf(getConfig().getString("haste.level-cost"));
        hastecoste = Integer.valueOf(getConfig().getString("haste.essence-cost"));

        heavyname = getConfig().getString("heavy.name");
        heavydescription = getConfig().getString("heavy.description");
        heavycostl = Integer.valueOf(getConfig().getString("heavy.level-cost"));
        heavycoste = Integer.valueOf(getConfig().getString("heavy.essence-cost"));

        hardenedname = getConfig().getString("hardened.name");
        hardeneddescription = getConfig().getString("hardened.description");
        hardenedcostl = Integer.valueOf(getConfig().getString("hardened.level-cost"));
        hardenedcoste = Integer.valueOf(getConfig().getString("hardened.essence-cost"));

        abatename = getConfig().getString("abate.name");
        abatedescription = getConfig().getString("abate.description");
        abatecostl =Integer.valueOf(getConfig().getString("abate.level-cost"));
        abatecoste = Integer.valueOf(getConfig().getString("abate.essence-cost"));

        // Reads the damage-control section; its hyphenated key differs from the damagecontrol
        // prefix used by the fields and by the enchantment key string.
        damagecontrolname = getConfig().getString("damage-control.name");
        damagecontroldescription = getConfig().getString("damage-control.description");
        damagecontrolcostl = Integer.valueOf(getConfig().getString("damage-control.level-cost"));
        damagecontrolcoste = Integer.valueOf(getConfig().getString("damage-control.essence-cost"));

        countername = getConfig().getString("counter.name");
        counterdescription = getConfig().getString("counter.description");
        countercostl = Integer.valueOf(getConfig().getString("counter.level-cost"));
        countercoste = Integer.valueOf(getConfig().getString("counter.essence-cost"));

        wrathname = getConfig().getString("wrath.name");
        wrathdescription = getConfig().getString("wrath.description");
        wrathcostl = Integer.valueOf(getConfig().getString("wrath.level-cost"));
        wrathcoste = Integer.valueOf(getConfig().getString("wrath.essence-cost"));

        luckname = getConfig().getString("luck.name");
        luckdescription = getConfig().getString("luck.description");
        luckcostl = Integer.valueOf(getConfig().getString("luck.level-cost"));
        luckcoste = Integer.valueOf(getConfig().getString("luck.essence-cost"));

        lumberingname = getConfig().getString("lumbering.name");
        lumberingdescription = getConfig().getString("lumbering.description");
        lumberingcostl = Integer.valueOf(getConfig().getString("lumbering.level-cost"));
        lumberingcoste = Integer.valueOf(getConfig().getString("lumbering.essence-cost"));

        harmfulname = getConfig().getString("harmful.name");
        harmfuldescription = getConfig().getString("harmful.description");
        harmfulcostl = Integer.valueOf(getConfig().getString("harmful.level-cost"));
        harmfulcoste = Integer.valueOf(getConfig().getString("harmful.essence-cost"));

        bunnyname = getConfig().getString("bunny.name");
        bunnydescription = getConfig().getString("bunny.description");
        bunnycostl = Integer.valueOf(getConfig().getString("bunny.level-cost"));
        bunnycoste = Integer.valueOf(getConfig().getString("bunny.essence-cost"));

        whirlwindname = getConfig().getString("whirlwind.name");
        whirlwinddescription = getConfig().getString("whirlwind.description");
        whirlwindcostl = Integer.valueOf(getConfig().getString("whirlwind.level-cost"));
        whirlwindcoste =Integer.valueOf(getConfig().getString("whirlwind.essence-cost"));

        chippingname = getConfig().getString("chipping.name");
        chippingdescription = getConfig().getString("chipping.description");
        chippingcostl = Integer.valueOf(getConfig().getString("chipping.level-cost"));
        chippingcoste = Integer.valueOf(getConfig().getString("chipping.essence-cost"));

        paralysisname = getConfig().getString("paralysis.name");
        paralysisdescription = getConfig().getString("paralysis.description");
        paralysiscostl = Integer.valueOf(getConfig().getString("paralysis.level-cost"));
        paralysiscoste = Integer.valueOf(getConfig().getString("paralysis.essence-cost"));

        smeltingname = getConfig().getString("smelting.name");
        smeltingdescription = getConfig().getString("smelting.description");
        smeltingcostl = Integer.valueOf(getConfig().getString("smelting.level-cost"));
        smeltingcoste = Integer.valueOf(getConfig().getString("smelting.essence-cost"));

        timbername = getConfig().getString("timber.name");
        timberdescription = getConfig().getString("timber.description");
        timbercostl =  Integer.valueOf(getConfig().getString("timber.level-cost"));
        timbercoste =  Integer.valueOf(getConfig().getString("timber.essence-cost"));

        leechname = getConfig().getString("leech.name");
        leechdescription = getConfig().getString("leech.description");
        leechcostl =   Integer.valueOf(getConfig().getString("leech.level-cost"));
        leechcoste =   Integer.valueOf(getConfig().getString("leech.essence-cost"));

        saturationname = getConfig().getString("saturation.name");
        saturationdescription = getConfig().getString("saturation.description");
        saturationcostl = Integer.valueOf(getConfig().getString("saturation.level-cost"));
        saturationcoste = Integer.valueOf(getConfig().getString("saturation.essence-cost"));

        immunityname = getConfig().getString("immunity.name");
        immunitydescription = getConfig().getString("immunity.description");
        immunitycostl = Integer.valueOf(getConfig().getString("immunity.level-cost"));
        immunitycoste =  Integer.valueOf(getConfig().getString("immunity.essence-cost"));

        lightweightname = getConfig().getString("lightweight.name");
        lightweightdescription = getConfig().getString("lightweight.description");
        lightweightcostl = Integer.valueOf(getConfig().getString("lightweight.level-cost"));
        lightweightcoste = Integer.valueOf(getConfig().getString("lightweight.essence-cost"));

        bleedingname = getConfig().getString("bleeding.name");
        bleedingdescription = getConfig().getString("bleeding.description");
        bleedingcostl =  Integer.valueOf(getConfig().getString("bleeding.level-cost"));
        bleedingcoste =  Integer.valueOf(getConfig().getString("bleeding.essence-cost"));

        explosionname = getConfig().getString("explosion.name");
        explosiondescription = getConfig().getString("explosion.description");
        explosioncostl = Integer.valueOf(getConfig().getString("explosion.level-cost"));
        explosioncoste = Integer.valueOf(getConfig().getString("explosion.essence-cost"));

        beheadingname = getConfig().getString("beheading.name");
        beheadingdescription = getConfig().getString("beheading.description");
        beheadingcostl = Integer.valueOf(getConfig().getString("beheading.level-cost"));
        beheadingcoste = Integer.valueOf(getConfig().getString("beheading.essence-cost"));

        regenerationname = getConfig().getString("regeneration.name");
        regenerationdescription = getConfig().getString("regeneration.description");
        regenerationcostl = Integer.valueOf(getConfig().getString("regeneration.level-cost"));
        regenerationcoste = Integer.valueOf(getConfig().getString("regeneration.essence-cost"));

        stormname = getConfig().getString("storm.name");
        stormdescription = getConfig().getString("storm.description");
        stormcostl = Integer.valueOf(getConfig().getString("storm.level-cost"));
        stormcoste = Integer.valueOf(getConfig().getString("storm.essence-cost"));

        lastgaspname = getConfig().getString("lastgasp.name");
        lastgaspdescription = getConfig().getString("lastgasp.description");
        lastgaspcostl = Integer.valueOf(getConfig().getString("lastgasp.level-cost"));
        lastgaspcoste = Integer.valueOf(getConfig().getString("lastgasp.essence-cost"));

        teleportationname = getConfig().getString("teleportation.name");
        teleportationdescription = getConfig().getString("teleportation.description");
        teleportationcostl = Integer.valueOf(getConfig().getString("teleportation.level-cost"));
        teleportationcoste = Integer.valueOf(getConfig().getString("teleportation.essence-cost"));

        strengthname = getConfig().getString("strength.name");
        strengthdescription = getConfig().getString("strength.description");
        strengthcostl = Integer.valueOf(getConfig().getString("strength.level-cost"));
        strengthcoste = Integer.valueOf(getConfig().getString("strength.essence-cost"));

        glidename = getConfig().getString("glide.name");
        glidedescription = getConfig().getString("glide.description");
        glidecostl = Integer.valueOf(getConfig().getString("glide.level-cost"));
        glidecoste = Integer.valueOf(getConfig().getString("glide.essence-cost"));

        

        //INITIALISING THE ENCHANTMENTS
        plugin = this;
        // plugin has already been set before any enchantment is constructed. Each enchantment is
        // created with its key string and registered immediately; a registration failure is
        // printed inside registerEnchantment, startup continues with the next one, and the field
        // still holds the object.
        glowsEnchantment = new GlowsEnchantment("glows");
        registerEnchantment(glowsEnchantment);
        obliterateEnchantment = new ObliterateEnchantment("obliterate");
        registerEnchantment(obliterateEnchantment);
        confusionEnchantment = new ConfusionEnchantment("confusion");
        registerEnchantment(confusionEnchantment);
        experienceEnchantment = new ExperienceEnchantment("experience");
        registerEnchantment(experienceEnchantment);
        hasteEnchantment = new HasteEnchantment("haste");
        registerEnchantment(hasteEnchantment);
        heavyEnchantment = new HeavyEnchantment("heavy");
        registerEnchantment(heavyEnchantment);
        hardenedEnchantment = new HardenedEnchantment("hardened");
        registerEnchantment(hardenedEnchantment);
        abateEnchantment = new AbateEnchantment("abate");
        registerEnchantment(abateEnchantment);
        damagecontrolEnchantment = new DamagecontrolEnchantment("damagecontrol");
        registerEnchantment(damagecontrolEnchantment);
        counterEnchantment = new CounterEnchantment("counter");
        registerEnchantment(counterEnchantment);
        wrathEnchantment = new WrathEnchantment("wrath");
        registerEnchantment(wrathEnchantment);
        luckEnchantment = new LuckEnchantment("luck");
        registerEnchantment(luckEnchantment);
        lumberingEnchantment = new LumberingEnchantment("lumbering");
        registerEnchantment(lumberingEnchantment);
        harmfulEnchantment = new HarmfulEnchantment("harmful");
        registerEnchantment(harmfulEnchantment);
        bunnyEnchantment = new BunnyEnchantment("bunny");
        registerEnchantment(bunnyEnchantment);
        whirlwindEnchantment = new WhirlwindEnchantment("whirlwind");
        registerEnchantment(whirlwindEnchantment);
        chippingEnchantment = new ChippingEnchantment("chipping");
        registerEnchantment(chippingEnchantment);
        paralysisEnchantment = new ParalysisEnchantment("paralysis");
        registerEnchantment(paralysisEnchantment);
        smeltingEnchantment = new SmeltingEnchantment("smelting");
        registerEnchantment(smeltingEnchantment);
        timberEnchantment = new TimberEnchantment("timber");
        registerEnchantment(timberEnchantment);
        leechEnchantment =  new LeechEnchantment("leech");
        registerEnchantment(leechEnchantment);
        saturationEnchantment = new SaturationEnchantment("saturation");
        registerEnchantment(saturationEnchantment);
        bleedingEnchantment = new BleedingEnchantment("bleeding");
        registerEnchantment(bleedingEnchantment);
        explosionEnchantment = new ExplosionEnchantment("explosion");
        registerEnchantment(explosionEnchantment);
        lightweightEnchantment = new LightweightEnchantment("lightweight");
        registerEnchantment(lightweightEnchantment);
        immunityEnchantment = new ImmunityEnchantment("immunity");
        registerEnchantment(immunityEnchantment);
        beheadingEnchantment = new BeheadingEnchantment("beheading");
        registerEnchantment(beheadingEnchantment);
        regenerationEnchantment = new RegenerationEnchantment("regeneration");
        registerEnchantment(regenerationEnchantment);
        stormEnchantment = new StormEnchantment("storm");
        registerEnchantment(stormEnchantment);
        lastgaspEnchantment = new LastgaspEnchantment("lastgasp");
        registerEnchantment(lastgaspEnchantment);
        teleportationEnchantment = new TeleportationEnchantment("teleportation");
        registerEnchantment(teleportationEnchantment);
        // The key string passed here is strengthEnchantment, while the other enchantments receive
        // the plain lowercase word of their own name.
        strengthEnchantment = new StrengthEnchantment("strengthEnchantment");
        registerEnchantment(strengthEnchantment);
        glideEnchantment = new GlideEnchantment("glide");
        registerEnchantment(glideEnchantment);

        // ADDING ENCHANTMENTS TO ENCHANTMENTS LIST
        custom_enchants.add(glowsEnchantment);
        // custom_enchants feeds onDisable, which removes from Bukkit's byKey map only the keys of
        // enchantments held in this list.
        custom_enchants.add(obliterateEnchantment);
        custom_enchants.add(confusionEnchantment);
        custom_enchants.add(experienceEnchantment);
        custom_enchants.add(hasteEnchantment);
        custom_enchants.add(heavyEnchantment);
        custom_enchants.add(hardenedEnchantment);
        custom_enchants.add(abateEnchantment);
        custom_enchants.add(damagecontrolEnchantment);
        custom_enchants.add(counterEnchantment);
        custom_enchants.add(wrathEnchantment);
        custom_enchants.add(luckEnchantment);
        custom_enchants.add(lumberingEnchantment);
        custom_enchants.add(harmfulEnchantment);
        custom_enchants.add(bunnyEnchantment);
        custom_enchants.add(whirlwindEnchantment);
        custom_enchants.add(chippingEnchantment);
        custom_enchants.add(paralysisEnchantment);
        custom_enchants.add(smeltingEnchantment);
        custom_enchants.add(timberEnchantment);
        custom_enchants.add(leechEnchantment);
        custom_enchants.add(saturationEnchantment);
        custom_enchants.add(bleedingEnchantment);
        custom_enchants.add(explosionEnchantment);
        custom_enchants.add(lightweightEnchantment);
        custom_enchants.add(immunityEnchantment);
        custom_enchants.add(beheadingEnchantment);
        custom_enchants.add(regenerationEnchantment);
        custom_enchants.add(stormEnchantment);
        custom_enchants.add(lastgaspEnchantment);
        custom_enchants.add(teleportationEnchantment);
        custom_enchants.add(glideEnchantment);
        

        
        
        // registerEvents hooks each listener object into the server's event dispatch under this
        // plugin, and Bukkit drops them when the plugin is disabled. EventsClass, Resources, Sign
        // and AnvilClass are created fresh here and are kept by no field of this class.
        getServer().getPluginManager().registerEvents(new EventsClass(), this);
        getServer().getPluginManager().registerEvents(new Resources(), this);
        getServer().getPluginManager().registerEvents(new Sign(), this);
        getServer().getPluginManager().registerEvents(new AnvilClass(), this);
        // Passing an enchantment to registerEvents compiles only because each of these enchantment
        // classes also implements Listener; the same instance registered with Bukkit as an
        // Enchantment is the one that receives events.
        getServer().getPluginManager().registerEvents(glowsEnchantment, this);
        getServer().getPluginManager().registerEvents(obliterateEnchantment, this);
        getServer().getPluginManager().registerEvents(confusionEnchantment, this);
        getServer().getPluginManager().registerEvents(experienceEnchantment, this);
        getServer().getPluginManager().registerEvents(hasteEnchantment, this);
        getServer().getPluginManager().registerEvents(heavyEnchantment, this);
        getServer().getPluginManager().registerEvents(hardenedEnchantment, this);
        getServer().getPluginManager().registerEvents(abateEnchantment, this);
        getServer().getPluginManager().registerEvents(damagecontrolEnchantment, this);
        getServer().getPluginManager().registerEvents(counterEnchantment, this);
        getServer().getPluginManager().registerEvents(wrathEnchantment, this);
        getServer().getPluginManager().registerEvents(luckEnchantment, this);
        getServer().getPluginManager().registerEvents(lumberingEnchantment, this);
        getServer().getPluginManager().registerEvents(harmfulEnchantment, this);
        getServer().getPluginManager().registerEvents(bunnyEnchantment, this);
        getServer().getPluginManager().registerEvents(whirlwindEnchantment, this);
        getServer().getPluginManager().registerEvents(chippingEnchantment, this);
        getServer().getPluginManager().registerEvents(paralysisEnchantment, this);
        getServer().getPluginManager().registerEvents(smeltingEnchantment, this);
        getServer().getPluginManager().registerEvents(timberEnchantment, this);
        getServer().getPluginManager().registerEvents(leechEnchantment, this);
        getServer().getPluginManager().registerEvents(saturationEnchantment, this);
        getServer().getPluginManager().registerEvents(bleedingEnchantment, this);
        getServer().getPluginManager().registerEvents(explosionEnchantment, this);
        getServer().getPluginManager().registerEvents(lightweightEnchantment, this);
        getServer().getPluginManager().registerEvents(immunityEnchantment, this);
        getServer().getPluginManager().registerEvents(beheadingEnchantment, this);
        getServer().getPluginManager().registerEvents(regenerationEnchantment, this);
        getServer().getPluginManager().registerEvents(stormEnchantment, this);
        getServer().getPluginManager().registerEvents(lastgaspEnchantment, this);
        getServer().getPluginManager().registerEvents(teleportationEnchantment, this);
        getServer().getPluginManager().registerEvents(strengthEnchantment, this);
        getServer().getPluginManager().registerEvents(glideEnchantment, this);
        
        // Restores player balances. getStringList returns an empty list when 'values' is absent or
        // not a list, so a fresh balance file loads no entries and the loop body never runs.
        List<String> list = customConfig.getStringList("values");
        for(String s : list) {
            // Entries are expected as name:balance. Example: 'abc:12.5' splits into 'abc' and
            // '12.5' and stores 12.5 under 'abc'. An entry with no colon leaves words[1] out of
            // range and throws; with several colons only the first two parts are used.
            String[] words=s.split(":"); 

            // parseDouble accepts forms such as 12, 12.5 or 1.0E3; anything else throws
            // NumberFormatException out of onEnable, and the entries after it are not loaded.
            Double balance=Double.parseDouble(words[1]);


            // A repeated name keeps the balance from its last occurrence, because put replaces the
            // value stored for the earlier one.
            CustomInventory.players.put(words[0], balance);
        }

    }

    

    /**
     * Dispatches /be subcommands on args[0] through a chain of separate if statements; the words
     * differ, so only one of them matches a given call. Returning true tells Bukkit the command
     * was handled, so it does not echo the usage line from plugin.yml; an unknown subcommand falls
     * through every check, reaches the final return true and gets no reply.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Scratch lore list shared by the sign and give branches. Each branch fills it, hands it
        // to setLore and clears it afterwards, so the next item built in the same call starts from
        // an empty list.
        List<String> resourcelore = new ArrayList<>();
        
        // Only players reach the subcommands; the console and other non-player senders get the red
        // refusal in the else branch instead.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Read once up front for the add branch. With an empty main hand Bukkit returns an AIR
            // stack, whose type name matches none of the suffix tests used in add, so every
            // enchantment is refused with the type shown as AIR.
            ItemStack iteminhand = player.getInventory().getItemInMainHand();
            // Guards against this executor being bound to another command; only the name held in
            // commandName is handled, and anything else goes straight to the final return true.
            if (cmd.getName().equalsIgnoreCase(commandName)) {
                // Without this early return, args[0] below would throw
                // ArrayIndexOutOfBoundsException for a bare /be.
                if (args.length == 0) {
                    sender.sendMessage("Usage: /be help");
                    return true;}
                    // Hands the player to CustomInventory.MainInventory, which builds and shows
                    // the menu; this branch reads no further arguments, so extra words after menu
                    // are ignored.
                    if(args[0].equalsIgnoreCase("menu")) {
                        CustomInventory.MainInventory(player);
                            
                    }
                    // Re-reads config.yml from disk and repeats the parsing done in onEnable, so
                    // new names, descriptions, costs and drop chances take effect without a
                    // restart. The enchantment objects themselves are not re-created or
                    // re-registered by this branch.
                    if (args[0].equalsIgnoreCase("reload")) {
                 
                        if(sender instanceof Player) {
                            //RELOADING 
                            plugin.reloadConfig();
                            // The confirmation is sent before parsing starts, so a bad value
                            // further down still shows the green message before the command fails
                            // with an error.
                            sender.sendMessage(ChatColor.GREEN + "BetterEnchantments has been reloaded");
                            
                            //RELOADING ALL CONFIG DATA
                            commondrop = Integer.valueOf(getConfig().getString("essence-drop-chances.common-essence"));

                            // Uses the same keys and parsing as onEnable. If one value fails, the
                            // fields assigned before it keep their new values and the ones after
                            // it keep their previous values, because assignment stops at the
                            // exception.
                            uncommondrop = Integer.valueOf(getConfig().getString("essence-drop-chances.uncommon-essence"));

                            raredrop = Integer.valueOf(getConfig().getString("essence-drop-chances.rare-essence"));

                            epicdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.epic-essence"));

                            legendarydrop = Integer.valueOf(getConfig().getString("essence-drop-chances.legendary-essence"));

                            mythicdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.mythic-essence"));

                            ascendeddrop = Integer.valueOf(getConfig().getString("essence-drop-chances.ascended-essence"));

                            commonmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-common-essence"));

                            uncommonmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-uncommon-essence"));

                            raremobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-rare-essence"));

                            epicmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-epic-essence"));

                            legendarymobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-legendary-essence"));

                            mythicmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-mythic-essence"));

                            ascendedmobdrop = Integer.valueOf(getConfig().getString("essence-drop-chances.entity-ascended-essence"));


                            maxitemenchant = Integer.valueOf(getConfig().getString("max-item-enchant"));
                           

                            // A renamed enchantment takes effect in /be add at once, since its
                            // branches compare against these fields; lore lines written earlier
                            // under the old name no longer match the remove call there.
                            glowname = getConfig().getString("glow.name");
                            glowdescription = getConfig().getString("glow.description");
                            glowcostl = Integer.valueOf(getConfig().getString("glow.level-cost"));
                            glowcoste = Integer.valueOf(getConfig().getString("glow.essence-cost"));

                            obliteratename = getConfig().getString("obliterate.name");
                            obliteratedescription = getConfig().getString("obliterate.description");
                            obliteratecostl = Integer.valueOf(getConfig().getString("obliterate.level-cost"));
                            obliteratecoste = Integer.valueOf(getConfig().getString("obliterate.essence-cost"));

                            confusionname = getConfig().getString("confusion.name");
                            confusiondescription = getConfig().getString("confusion.description");
                            confusioncostl = Integer.valueOf(getConfig().getString("confusion.level-cost"));
                            confusioncoste = Integer.valueOf(getConfig().getString("confusion.essence-cost"));

                            experiencename = getConfig().getString("experience.name");
                            experiencedescription = getConfig().getString("experience.description");
                            experiencecostl = Integer.valueOf(getConfig().getString("experience.level-cost"));
                            experiencecoste = Integer.valueOf(getConfig().getString("experience.essence-cost"));
                            
                            hastename = getConfig().getString("haste.name");
                            hastedescription = getConfig().getString("haste.description");
                            hastecostl = Integer.valueOf(getConfig().getString("haste.level-cost"));
                            hastecoste = Integer.valueOf(getConfig().getString("haste.essence-cost"));
                            
                            heavyname = getConfig().getString("heavy.name");
                            heavydescription = getConfig().getString("heavy.description");
                            heavycostl = Integer.valueOf(getConfig().getString("heavy.level-cost"));
                            heavycoste = Integer.valueOf(getConfig().getString("heavy.essence-cost"));

                            hardenedname = getConfig().getString("hardened.name");
                            hardeneddescription = getConfig().getString("hardened.description");
                            hardenedcostl = Integer.valueOf(getConfig().getString("hardened.level-cost"));
                            hardenedcoste = Integer.valueOf(getConfig().getString("hardened.essence-cost"));

                            abatename = getConfig().getString("abate.name");
                            abatedescription = getConfig().getString("abate.description");
                            abatecostl =Integer.valueOf(getConfig().getString("abate.level-cost"));
                            abatecoste = Integer.valueOf(getConfig().getString("abate.essence-cost"));

                            damagecontrolname = getConfig().getString("damage-control.name");
                            damagecontroldescription = getConfig().getString("damage-control.description");
                            damagecontrolcostl = Integer.valueOf(getConfig().getString("damage-control.level-cost"));
                            damagecontrolcoste = Integer.valueOf(getConfig().getString("damage-control.essence-cost"));

                            countername = getConfig().getString("counter.name");
                            counterdescription = getConfig().getString("counter.description");
                            countercostl = Integer.valueOf(getConfig().getString("counter.level-cost"));
                            countercoste = Integer.valueOf(getConfig().getString("counter.essence-cost"));

                            wrathname = getConfig().getString("wrath.name");
                            wrathdescription = getConfig().getString("wrath.description");
                            wrathcostl = Integer.valueOf(getConfig().getString("wrath.level-cost"));
                            wrathcoste = Integer.valueOf(getConfig().getString("wrath.essence-cost"));

                            luckname = getConfig().getString("luck.name");
                            luckdescription = getConfig().getString("luck.description");
                            luckcostl = Integer.valueOf(getConfig().getString("luck.level-cost"));
                            luckcoste = Integer.valueOf(getConfig().getString("luck.essence-cost"));

                            lumberingname = getConfig().getString("lumbering.name");
                            lumberingdescription = getConfig().getString("lumbering.description");
                            lumberingcostl = Integer.valueOf(getConfig().getString("lumbering.level-cost"));
                            lumberingcoste = Integer.valueOf(getConfig().getString("lumbering.essence-cost"));

                            harmfulname = getConfig().getString("harmful.name");
                            harmfuldescription = getConfig().getString("harmful.description");
                            harmfulcostl = Integer.valueOf(getConfig().getString("harmful.level-cost"));
                            harmfulcoste = Integer.valueOf(getConfig().getString("harmful.essence-cost"));

                            bunnyname = getConfig().getString("bunny.name");
                            bunnydescription = getConfig().getString("bunny.description");
                            bunnycostl = Integer.valueOf(getConfig().getString("bunny.level-cost"));
                            bunnycoste = Integer.valueOf(getConfig().getString("bunny.essence-cost"));

                            whirlwindname = getConfig().getString("whirlwind.name");
                            whirlwinddescription = getConfig().getString("whirlwind.description");
                            whirlwindcostl = Integer.valueOf(getConfig().getString("whirlwind.level-cost"));
                            whirlwindcoste =Integer.valueOf(getConfig().getString("whirlwind.essence-cost"));

                            chippingname = getConfig().getString("chipping.name");
                            chippingdescription = getConfig().getString("chipping.description");
                            chippingcostl = Integer.valueOf(getConfig().getString("chipping.level-cost"));
                            chippingcoste = Integer.valueOf(getConfig().getString("chipping.essence-cost"));

                            paralysisname = getConfig().getString("paralysis.name");
                            paralysisdescription = getConfig().getString("paralysis.description");
                            paralysiscostl = Integer.valueOf(getConfig().getString("paralysis.level-cost"));
                            paralysiscoste = Integer.valueOf(getConfig().getString("paralysis.essence-cost"));

                            smeltingname = getConfig().getString("smelting.name");
                            smeltingdescription = getConfig().getString("smelting.description");
                            smeltingcostl = Integer.valueOf(getConfig().getString("smelting.level-cost"));
                            smeltingcoste = Integer.valueOf(getConfig().getString("smelting.essence-cost"));

                            timbername = getConfig().getString("timber.name");
                            timberdescription = getConfig().getString("timber.description");
                            timbercostl =  Integer.valueOf(getConfig().getString("timber.level-cost"));
                            timbercoste =  Integer.valueOf(getConfig().getString("timber.essence-cost"));

                            leechname = getConfig().getString("leech.name");
                            leechdescription = getConfig().getString("leech.description");
                            leechcostl =   Integer.valueOf(getConfig().getString("leech.level-cost"));
                            leechcoste =   Integer.valueOf(getConfig().getString("leech.essence-cost"));

                            saturationname = getConfig().getString("saturation.name");
                            saturationdescription = getConfig().getString("saturation.description");
                            saturationcostl = Integer.valueOf(getConfig().getString("saturation.level-cost"));
                            saturationcoste = Integer.valueOf(getConfig().getString("saturation.essence-cost"));

                            immunityname = getConfig().getString("immunity.name");
                            immunitydescription = getConfig().getString("immunity.description");
                            immunitycostl = Integer.valueOf(getConfig().getString("immunity.level-cost"));
                            immunitycoste =  Integer.valueOf(getConfig().getString("immunity.essence-cost"));

                            lightweightname = getConfig().getString("lightweight.name");
                            lightweightdescription = getConfig().getString("lightweight.description");
                            lightweightcostl = Integer.valueOf(getConfig().getString("lightweight.level-cost"));
                            lightweightcoste = Integer.valueOf(getConfig().getString("lightweight.essence-cost"));

                            bleedingname = getConfig().getString("bleeding.name");
                            bleedingdescription = getConfig().getString("bleeding.description");
                            bleedingcostl =  Integer.valueOf(getConfig().getString("bleeding.level-cost"));
                            bleedingcoste =  Integer.valueOf(getConfig().getString("bleeding.essence-cost"));

                            explosionname = getConfig().getString("explosion.name");
                            explosiondescription = getConfig().getString("explosion.description");
                            explosioncostl = Integer.valueOf(getConfig().getString("explosion.level-cost"));
                            explosioncoste = Integer.valueOf(getConfig().getString("explosion.essence-cost"));

                            beheadingname = getConfig().getString("beheading.name");
                            beheadingdescription = getConfig().getString("beheading.description");
                            beheadingcostl = Integer.valueOf(getConfig().getString("beheading.level-cost"));
                            beheadingcoste = Integer.valueOf(getConfig().getString("beheading.essence-cost"));

                            regenerationname = getConfig().getString("regeneration.name");
                            regenerationdescription = getConfig().getString("regeneration.description");
                            regenerationcostl = Integer.valueOf(getConfig().getString("regeneration.level-cost"));
                            regenerationcoste = Integer.valueOf(getConfig().getString("regeneration.essence-cost"));

                            stormname = getConfig().getString("storm.name");
                            stormdescription = getConfig().getString("storm.description");
                            stormcostl = Integer.valueOf(getConfig().getString("storm.level-cost"));
                            stormcoste = Integer.valueOf(getConfig().getString("storm.essence-cost"));

                            lastgaspname = getConfig().getString("lastgasp.name");
                            lastgaspdescription = getConfig().getString("lastgasp.description");
                            lastgaspcostl = Integer.valueOf(getConfig().getString("lastgasp.level-cost"));
                            lastgaspcoste = Integer.valueOf(getConfig().getString("lastgasp.essence-cost"));

                            teleportationname = getConfig().getString("teleportation.name");
                            teleportationdescription = getConfig().getString("teleportation.description");
                            teleportationcostl = Integer.valueOf(getConfig().getString("teleportation.level-cost"));
                            teleportationcoste = Integer.valueOf(getConfig().getString("teleportation.essence-cost"));

                            strengthname = getConfig().getString("strength.name");
                            strengthdescription = getConfig().getString("strength.description");
                            strengthcostl = Integer.valueOf(getConfig().getString("strength.level-cost"));
                            strengthcoste = Integer.valueOf(getConfig().getString("strength.essence-cost"));

                            glidename = getConfig().getString("glide.name");
                            glidedescription = getConfig().getString("glide.description");
                            glidecostl = Integer.valueOf(getConfig().getString("glide.level-cost"));
                            glidecoste = Integer.valueOf(getConfig().getString("glide.essence-cost"));

                        }else{return false;}                     
                      }
                    // Gives a sign item that has a "Menu sign" name and lore. args[1] selects the
                    // wood type and args[2] the stack size. Without both, only the usage is sent.
                    if(args[0].equalsIgnoreCase("sign")){
                        if(args.length < 3){player.sendMessage("Usage: /be sign <wood type> <amount>"); return true;}
                        // Only operators get a sign. For a non-operator, or a wood type other than
                        // oak, spruce, dark_oak, jungle, acacia or birch, none of these blocks
                        // runs and the player gets no message.
                        if(player.isOp() && args[1].equalsIgnoreCase("oak")){

                            
                            // parseInt throws NumberFormatException for a non-numeric amount, so
                            // the command fails before any sign is built; the amount given becomes
                            // the size of the ItemStack.
                            int amount = Integer.parseInt(args[2]);
                            //give dummy sign to place to then interact with it and open menu
                            ItemStack menusign = new ItemStack(Material.OAK_SIGN, amount);
                            // The six wood branches build the same gray 'Menu sign' name and white
                            // lore line and differ only in Material, so any change to the sign
                            // text has to be made in each of them.
                            ItemMeta menusignmeta = menusign.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu");
                            menusignmeta.setLore(resourcelore);
                            menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign");
                            menusign.setItemMeta(menusignmeta);
                            // Cleared once the lore has been set on the item's meta, leaving
                            // resourcelore empty for any later item built in this call.
                            resourcelore.clear();
                            player.getInventory().addItem(menusign);
                            
                            }
                            // Separate ifs rather than else-if; the wood names differ, so at most
                            // one of these blocks runs per call.
                            if(player.isOp() && args[1].equalsIgnoreCase("spruce")){

                            
                            int amount = Integer.parseInt(args[2]);
                            //give dummy sign to place to then interact with it and open menu
                            ItemStack menusign = new ItemStack(Material.SPRUCE_SIGN, amount);
                            ItemMeta menusignmeta = menusign.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu");
                            menusignmeta.setLore(resourcelore);
                            menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign");
                            menusign.setItemMeta(menusignmeta);
                            resourcelore.clear();
                            player.getInventory().addItem(menusign);
                            
                            }
                            // Matched as dark_oak with an underscore, the same spelling as the
                            // DARK_OAK_SIGN material prefix.
                            if(player.isOp() && args[1].equalsIgnoreCase("dark_oak")){

                            
                            int amount = Integer.parseInt(args[2]);
                            //give dummy sign to place to then interact with it and open menu
                            ItemStack menusign = new ItemStack(Material.DARK_OAK_SIGN, amount);
                            ItemMeta menusignmeta = menusign.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu");
                            menusignmeta.setLore(resourcelore);
                            menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign");
                            menusign.setItemMeta(menusignmeta);
                            resourcelore.clear();
                            player.getInventory().addItem(menusign);
                            
                            }
                            if(player.isOp() && args[1].equalsIgnoreCase("jungle")){

                            
                            int amount = Integer.parseInt(args[2]);
                            //give dummy sign to place to then interact with it and open menu
                            ItemStack menusign = new ItemStack(Material.JUNGLE_SIGN, amount);
                            ItemMeta menusignmeta = menusign.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu");
                            menusignmeta.setLore(resourcelore);
                            menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign");
                            menusign.setItemMeta(menusignmeta);
                            resourcelore.clear();
                            player.getInventory().addItem(menusign);
                            
                            }

                            if(player.isOp() && args[1].equalsIgnoreCase("acacia")){

                            
                            int amount = Integer.parseInt(args[2]);
                            //give dummy sign to place to then interact with it and open menu
                            ItemStack menusign = new ItemStack(Material.ACACIA_SIGN, amount);
                            ItemMeta menusignmeta = menusign.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu");
                            menusignmeta.setLore(resourcelore);
                            menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign");
                            menusign.setItemMeta(menusignmeta);
                            resourcelore.clear();
                            player.getInventory().addItem(menusign);
                            
                            }
                            if(player.isOp() && args[1].equalsIgnoreCase("birch")){

                            
                            int amount = Integer.parseInt(args[2]);
                            //give dummy sign to place to then interact with it and open menu
                            ItemStack menusign = new ItemStack(Material.BIRCH_SIGN, amount);
                            ItemMeta menusignmeta = menusign.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Right click this sign to open enchantment menu");
                            menusignmeta.setLore(resourcelore);
                            menusignmeta.setDisplayName(ChatColor.GRAY + "Menu sign");
                            menusign.setItemMeta(menusignmeta);
                            resourcelore.clear();
                            player.getInventory().addItem(menusign);
                            
                            }
    
                        }
                    //HELP
                    if(args[0].equalsIgnoreCase("help")){
                        // Lists menu, add, give and sign; reload is handled above but not listed
                        // in this help text.
                        player.sendMessage(ChatColor.BOLD + "Commands:");
                        player.sendMessage(ChatColor.BOLD + "/be menu");
                        player.sendMessage("acces the main menu");
                        // Help is shown to any player. The operator notes are only text: the
                        // operator checks themselves are in the add, give and sign branches.
                        player.sendMessage(ChatColor.BOLD + "/be add <enchantment> <level>");
                        player.sendMessage("add enchantments without GUI (only for operators)");
                        player.sendMessage(ChatColor.BOLD + "/be give <essence> <amount>");
                        player.sendMessage("give any type of essence (only for operators)");  
                        player.sendMessage(ChatColor.BOLD + "/be sign <wood type> <amount>");
                        player.sendMessage("give a sign to acces enchanting menu (only for operators)");
                        
                        
                    } 
                    //ESSENCES
                    if(args[0].equalsIgnoreCase("give")){
                        
                        // The operator check comes before the argument check, so a non-operator
                        // typing /be give alone gets the rights message rather than the usage
                        // line.
                        if (player.isOp()) {
                            // Needed because every essence branch below reads args[1]; with only
                            // 'give' the usage is sent and nothing else runs.
                            if (args.length < 2) {player.sendMessage("Usage: /be give <essence> <amount>"); return true;}
                            // Amount defaults to 1 and is parsed only when exactly three arguments
                            // are given. Example: '/be give rare_essence 5' gives 5, '/be give
                            // rare_essence' gives 1, and '/be give rare_essence 5 x' also gives 1
                            // because the length is four. A non-numeric amount throws
                            // NumberFormatException.
                            int amount = 1;
                            if (args.length == 3) {
                                amount = Integer.parseInt(args[2]);
                            }
                            // Each essence is a vanilla dye whose identity comes from its display
                            // name and lore: gray dye for common, green for uncommon, blue for
                            // rare, purple for epic, yellow for legendary, red for mythic and
                            // white for ascended.
                            if (args[1].equalsIgnoreCase("common_essence")) {

                                ItemStack commonessence = new ItemStack(Material.GRAY_DYE, amount);

                                ItemMeta commonessencemeta = commonessence.getItemMeta();
                                resourcelore.add(ChatColor.WHITE + "Used for common enchantments");
                                commonessencemeta.setLore(resourcelore);
                                commonessencemeta.setDisplayName(ChatColor.GRAY + "Common essence");

                                commonessence.setItemMeta(commonessencemeta);
                                resourcelore.clear();
                                player.getInventory().addItem(commonessence);
                            }
                            if (args[1].equalsIgnoreCase("uncommon_essence")) {
                                ItemStack uncommonessence = new ItemStack(Material.GREEN_DYE, amount);

                                ItemMeta uncommonessencemeta = uncommonessence.getItemMeta();
                                resourcelore.add(ChatColor.WHITE + "Used for uncommon enchantments");
                                uncommonessencemeta.setLore(resourcelore);
                                uncommonessencemeta.setDisplayName(ChatColor.GREEN + "Uncommon essence");

                                uncommonessence.setItemMeta(uncommonessencemeta);
                                resourcelore.clear();
                                player.getInventory().addItem(uncommonessence);
                            }
                            if (args[1].equalsIgnoreCase("rare_essence")) {
                                ItemStack rareessence = new ItemStack(Material.BLUE_DYE, amount);

                                ItemMeta rareessencemeta = rareessence.getItemMeta();
                                resourcelore.add(ChatColor.WHITE + "Used for rare enchantments");
                                rareessencemeta.setLore(resourcelore);
                                rareessencemeta.setDisplayName(ChatColor.BLUE + "Rare essence");

                                rareessence.setItemMeta(rareessencemeta);
                                resourcelore.clear();
                                player.getInventory().addItem(rareessence);
                            }
                            if (args[1].equalsIgnoreCase("epic_essence")) {
                                ItemStack epicessence = new ItemStack(Material.PURPLE_DYE, amount);

                                ItemMeta epicessencemeta = epicessence.getItemMeta();
                                resourcelore.add(ChatColor.WHITE + "Used for epic enchantments");
                                epicessencemeta.setLore(resourcelore);
                                epicessencemeta.setDisplayName(ChatColor.DARK_PURPLE + "Epic essence");

                                epicessence.setItemMeta(epicessencemeta);
                                resourcelore.clear();
                                player.getInventory().addItem(epicessence);
                            }

                            if (args[1].equalsIgnoreCase("legendary_essence")) {
                                ItemStack legendaryessence = new ItemStack(Material.YELLOW_DYE, amount);

                                ItemMeta legendaryessencemeta = legendaryessence.getItemMeta();
                                resourcelore.add(ChatColor.WHITE + "Used for legendary enchantments");
                                legendaryessencemeta.setLore(resourcelore);
                                legendaryessencemeta.setDisplayName(ChatColor.GOLD + "Legendary essence");

                                legendaryessence.setItemMeta(legendaryessencemeta);
                                resourcelore.clear();
                                player.getInventory().addItem(legendaryessence);
                            }
                            if (args[1].equalsIgnoreCase("mythic_essence")) {
                            ItemStack mythicessence = new ItemStack(Material.RED_DYE, amount);

                            ItemMeta mythicessencemeta = mythicessence.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Used for mythic enchantments");
                            mythicessencemeta.setLore(resourcelore);
                            mythicessencemeta.setDisplayName(ChatColor.RED + "Mythic essence");

                            mythicessence.setItemMeta(mythicessencemeta);
                            resourcelore.clear();
                            player.getInventory().addItem(mythicessence);
                            }
                            if (args[1].equalsIgnoreCase("ascended_essence")) {
                                ItemStack ascendedessence = new ItemStack(Material.WHITE_DYE, amount);

                            ItemMeta ascendedessencemeta = ascendedessence.getItemMeta();
                            resourcelore.add(ChatColor.WHITE + "Used for ascended enchantments");
                            ascendedessencemeta.setLore(resourcelore);
                            ascendedessencemeta.setDisplayName(ChatColor.WHITE + "Ascended essence");

                            ascendedessence.setItemMeta(ascendedessencemeta);
                            resourcelore.clear();
                            player.getInventory().addItem(ascendedessence);
                            }
                            // Rechecks the seven names after the branches above so that an unknown
                            // essence gets the list of valid ones. Matching is case-insensitive,
                            // as in the branches, so 'RARE_ESSENCE' gives an item and no error.
                            if (!args[1].equalsIgnoreCase("ascended_essence") && !args[1].equalsIgnoreCase("mythic_essence") && !args[1].equalsIgnoreCase("legendary_essence") && !args[1].equalsIgnoreCase("epic_essence") && !args[1].equalsIgnoreCase("rare_essence") && !args[1].equalsIgnoreCase("uncommon_essence") && !args[1].equalsIgnoreCase("common_essence")) {
                                // The second line lists the accepted words in the same underscore
                                // form the branches compare against.
                                player.sendMessage("Not a valid essence");
                                player.sendMessage("type: common_essence/uncommon_essence/rare_essence/epic_essence/legendary_essence/mythic_essence/ascended_essence");
                            }
            
                        }else{player.sendMessage("You don't have the rights to use this command");}
    
                    }
                    // Puts one of the custom enchantments on the held item. args[1] is compared
                    // with the configured display names, not with the registration keys, so the
                    // word to type is whatever config.yml sets as <section>.name. Each branch
                    // checks the item type by name suffix, rejects levels above that enchantment's
                    // cap, then applies the enchantment and rewrites its lore line.
                    if(args[0].equalsIgnoreCase("add")){

                        // A non-operator gets this branch's permission message and nothing is
                        // changed on the item.
                        if(player.isOp()){
                            if(args.length < 2){player.sendMessage("Usage: /be add <enchantment> <level>"); return true;}
                            // Level defaults to 1; with exactly three arguments args[2] is parsed,
                            // and a non-numeric value throws NumberFormatException before any
                            // branch runs. With four or more arguments the level stays 1.
                            int level=1;
                            if(args.length==3){level=Integer.parseInt(args[2]);}


                            // This first branch shows the pattern the rest repeat with their own
                            // name, item suffixes, level cap and lore colour. They are separate
                            // ifs compared against config values, so if two sections were
                            // configured with the same name, both branches would apply.
                            if(args[1].equalsIgnoreCase(glowname)){
                                // Suffix tests on the Material name: SWORD matches every sword,
                                // and _AXE matches names such as IRON_AXE but not IRON_PICKAXE,
                                // whose letters before AXE are PICK rather than an underscore.
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    // Levels above this cap of 1 only send this message and leave
                                    // the item untouched.
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        // The previous level is read first so that its lore line
                                        // can be found and removed. getEnchantLevel returns 0 when
                                        // the enchantment is absent, so on a fresh item the
                                        // removal looks for '<name> 0', finds nothing and removes
                                        // nothing.
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(glowsEnchantment));
                                        // addUnsafeEnchantment bypasses Bukkit's item-type and
                                        // level-range checks, so the suffix and cap tests above
                                        // are the only limits on where and how high this goes.
                                        // Applying it again replaces the earlier level rather than
                                        // adding to it.
                                        iteminhand.addUnsafeEnchantment(glowsEnchantment, level);
                                        // Meta is fetched after the enchantment is added, because
                                        // getItemMeta hands back a separate meta object; one
                                        // fetched before adding would lack the enchantment, and
                                        // writing it back below would remove it again.
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        // hasLore covers the first enchantment on a plain item,
                                        // where getLore would return null and leave no list to add
                                        // the line to.
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        // Lore lines are the colour code followed by '<name>
                                        // <level>'. Example: applying level 1 to an item already
                                        // at level 1 removes the existing line and appends an
                                        // identical one, so the lore does not grow. remove(Object)
                                        // drops only the first equal line.
                                        lore.remove(ChatColor.GRAY + glowname + " " + oldlevel);
                                        lore.add(ChatColor.GRAY + glowname + " " + level);
                                        meta.setLore(lore);
                                        // Writing the meta back is what makes the new lore,
                                        // together with the enchantment already carried in this
                                        // meta, appear on the held item.
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(obliteratename)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    // Cap is 3 here. Example: level 3 on a sword at level 1 reads
                                    // oldlevel 1, removes the gray '<name> 1' line and appends
                                    // '<name> 3', so the line moves to the end of the lore list.
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(obliterateEnchantment));
                                        iteminhand.addUnsafeEnchantment(obliterateEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GRAY + obliteratename + " " + oldlevel);
                                        lore.add(ChatColor.GRAY + obliteratename + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(confusionname)){
                                // Only items whose type name ends in HELMET qualify, which
                                // includes TURTLE_HELMET as well as the armour helmets; the cap is
                                // 3.
                                if(iteminhand.getType().name().endsWith("HELMET")){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(confusionEnchantment));
                                        iteminhand.addUnsafeEnchantment(confusionEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GRAY + confusionname + " " + oldlevel);
                                        lore.add(ChatColor.GRAY + confusionname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(experiencename)){
                                // This test uses AXE without the underscore, so pickaxes pass as
                                // well as axes: IRON_PICKAXE and IRON_AXE both end in AXE. The cap
                                // is 5.
                                if(iteminhand.getType().name().endsWith("AXE")){
                                    if(level>5){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(experienceEnchantment));
                                        iteminhand.addUnsafeEnchantment(experienceEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GRAY + experiencename + " " + oldlevel);
                                        lore.add(ChatColor.GRAY + experiencename + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(hastename)){
                                // Same bare AXE suffix as the experience branch, so haste is
                                // accepted on both pickaxes and axes, with a cap of 1.
                                if(iteminhand.getType().name().endsWith("AXE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(hasteEnchantment));
                                        iteminhand.addUnsafeEnchantment(hasteEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GRAY + hastename + " " + oldlevel);
                                        lore.add(ChatColor.GRAY + hastename + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
                                }
                            }
                            if(args[1].equalsIgnoreCase(heavyname)){
                                // Any item whose type name ends in one of the four armour suffixes
                                // passes, for example LEATHER_BOOTS or DIAMOND_CHESTPLATE; ELYTRA
                                // ends in none of them and is refused.
                                if(iteminhand.getType().name().endsWith("HELMET") || iteminhand.getType().name().endsWith("CHESTPLATE") || iteminhand.getType().name().endsWith("LEGGINGS") || iteminhand.getType().name().endsWith("BOOTS") ){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(heavyEnchantment));
                                        iteminhand.addUnsafeEnchantment(heavyEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GRAY + heavyname + " " + oldlevel);
                                        lore.add(ChatColor.GRAY + heavyname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
                                }
                            }
                            if(args[1].equalsIgnoreCase(hardenedname)){
                                // The PICKAXE suffix limits hardened to pickaxes, with a cap of 7,
                                // the highest cap in this command, shared with luck and
                                // saturation.
                                if(iteminhand.getType().name().endsWith("PICKAXE")){
                                    if(level>7){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(hardenedEnchantment));
                                        iteminhand.addUnsafeEnchantment(hardenedEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GRAY + hardenedname + " " + oldlevel);
                                        lore.add(ChatColor.GRAY + hardenedname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
                                }
                            }
                            if(args[1].equalsIgnoreCase(abatename)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(abateEnchantment));
                                        iteminhand.addUnsafeEnchantment(abateEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        // From here the lore colour changes to green for abate,
                                        // damage control, counter, wrath and luck. The colour in
                                        // remove must equal the one in add, otherwise the old line
                                        // stays and a second line appears next to it.
                                        lore.remove(ChatColor.GREEN + abatename + " " + oldlevel);
                                        lore.add(ChatColor.GREEN + abatename + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(damagecontrolname)){
                                if(iteminhand.getType().name().endsWith("HELMET") || iteminhand.getType().name().endsWith("CHESTPLATE") || iteminhand.getType().name().endsWith("LEGGINGS") || iteminhand.getType().name().endsWith("BOOTS") ){
                                    // Any armour piece qualifies for damage control, with a cap of
                                    // 5; its lore line is green like abate's.
                                    if(level>5){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(damagecontrolEnchantment));
                                        iteminhand.addUnsafeEnchantment(damagecontrolEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GREEN + damagecontrolname + " " + oldlevel);
                                        lore.add(ChatColor.GREEN + damagecontrolname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(countername)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(counterEnchantment));
                                        iteminhand.addUnsafeEnchantment(counterEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GREEN + countername + " " + oldlevel);
                                        lore.add(ChatColor.GREEN + countername + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(wrathname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>5){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(wrathEnchantment));
                                        iteminhand.addUnsafeEnchantment(wrathEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GREEN + wrathname + " " + oldlevel);
                                        lore.add(ChatColor.GREEN + wrathname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(luckname)){
                                // Pickaxe only with a cap of 7, the same restrictions as hardened,
                                // but with a green lore line instead of gray.
                                if(iteminhand.getType().name().endsWith("PICKAXE")){
                                    if(level>7){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(luckEnchantment));
                                        iteminhand.addUnsafeEnchantment(luckEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GREEN + luckname + " " + oldlevel);
                                        lore.add(ChatColor.GREEN + luckname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(lumberingname)){
                                // _AXE excludes pickaxes here, unlike the bare AXE test used for
                                // experience and haste. Lore is blue from this branch through
                                // chipping.
                                if(iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>5){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(lumberingEnchantment));
                                        iteminhand.addUnsafeEnchantment(lumberingEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.BLUE + lumberingname + " " + oldlevel);
                                        lore.add(ChatColor.BLUE + lumberingname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
                                }
                            }
                            if(args[1].equalsIgnoreCase(harmfulname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE") ){
                                    if(level>5){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(harmfulEnchantment));
                                        iteminhand.addUnsafeEnchantment(harmfulEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.BLUE + harmfulname + " " + oldlevel);
                                        lore.add(ChatColor.BLUE + harmfulname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(bunnyname)){
                                // Boots only, by the BOOTS suffix, with a cap of 3 and a blue lore
                                // line.
                                if(iteminhand.getType().name().endsWith("BOOTS")){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(bunnyEnchantment));
                                        iteminhand.addUnsafeEnchantment(bunnyEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.BLUE + bunnyname + " " + oldlevel);
                                        lore.add(ChatColor.BLUE + bunnyname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(whirlwindname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(whirlwindEnchantment));
                                        iteminhand.addUnsafeEnchantment(whirlwindEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.BLUE + whirlwindname + " " + oldlevel);
                                        lore.add(ChatColor.BLUE + whirlwindname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(chippingname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(chippingEnchantment));
                                        iteminhand.addUnsafeEnchantment(chippingEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.BLUE + chippingname + " " + oldlevel);
                                        lore.add(ChatColor.BLUE + chippingname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(paralysisname)){
                                // Suffix order is reversed here but the test is the same
                                // sword-or-axe check. Lore switches to light purple for paralysis,
                                // smelting, timber, leech and saturation.
                                if(iteminhand.getType().name().endsWith("_AXE") || iteminhand.getType().name().endsWith("SWORD") ){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(paralysisEnchantment));
                                        iteminhand.addUnsafeEnchantment(paralysisEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.LIGHT_PURPLE + paralysisname + " " + oldlevel);
                                        lore.add(ChatColor.LIGHT_PURPLE + paralysisname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(smeltingname)){
                                // Pickaxe only with a cap of 3; its lore line is light purple.
                                if(iteminhand.getType().name().endsWith("PICKAXE")){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(smeltingEnchantment));
                                        iteminhand.addUnsafeEnchantment(smeltingEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.LIGHT_PURPLE + smeltingname + " " + oldlevel);
                                        lore.add(ChatColor.LIGHT_PURPLE + smeltingname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(timbername)){
                                if(iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(timberEnchantment));
                                        iteminhand.addUnsafeEnchantment(timberEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.LIGHT_PURPLE + timbername + " " + oldlevel);
                                        lore.add(ChatColor.LIGHT_PURPLE + timbername + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(leechname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>5){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(leechEnchantment));
                                        iteminhand.addUnsafeEnchantment(leechEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.LIGHT_PURPLE + leechname + " " + oldlevel);
                                        lore.add(ChatColor.LIGHT_PURPLE + leechname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(saturationname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE") ){
                                    // Swords and axes with a cap of 7, the highest of any weapon
                                    // enchantment in this command.
                                    if(level>7){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(saturationEnchantment));
                                        iteminhand.addUnsafeEnchantment(saturationEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.LIGHT_PURPLE + saturationname + " " + oldlevel);
                                        lore.add(ChatColor.LIGHT_PURPLE + saturationname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(immunityname)){
                                // Chestplates only with a cap of 2; lore from here through
                                // beheading is gold.
                                if(iteminhand.getType().name().endsWith("CHESTPLATE")){
                                    if(level>2){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(immunityEnchantment));
                                        iteminhand.addUnsafeEnchantment(immunityEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GOLD + immunityname + " " + oldlevel);
                                        lore.add(ChatColor.GOLD + immunityname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
                                }
                            }
                            if(args[1].equalsIgnoreCase(lightweightname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(lightweightEnchantment));
                                        iteminhand.addUnsafeEnchantment(lightweightEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GOLD + lightweightname + " " + oldlevel);
                                        lore.add(ChatColor.GOLD + lightweightname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType());
                                }
                            }
                            if(args[1].equalsIgnoreCase(bleedingname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(bleedingEnchantment));
                                        iteminhand.addUnsafeEnchantment(bleedingEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GOLD + bleedingname + " " + oldlevel);
                                        lore.add(ChatColor.GOLD + bleedingname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(explosionname)){
                                // The BOW suffix matches both BOW and CROSSBOW, so explosion can
                                // go on either; the cap is 1.
                                if(iteminhand.getType().name().endsWith("BOW")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(explosionEnchantment));
                                        iteminhand.addUnsafeEnchantment(explosionEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GOLD + explosionname + " " + oldlevel);
                                        lore.add(ChatColor.GOLD + explosionname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(beheadingname)){
                                if(iteminhand.getType().name().endsWith("SWORD") || iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(beheadingEnchantment));
                                        iteminhand.addUnsafeEnchantment(beheadingEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.GOLD + beheadingname + " " + oldlevel);
                                        lore.add(ChatColor.GOLD + beheadingname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(regenerationname)){
                                // Chestplates only with a cap of 2; red lore runs from
                                // regeneration through strength.
                                if(iteminhand.getType().name().endsWith("CHESTPLATE")){
                                    if(level>2){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(regenerationEnchantment));
                                        iteminhand.addUnsafeEnchantment(regenerationEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.RED + regenerationname + " " + oldlevel);
                                        lore.add(ChatColor.RED + regenerationname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(stormname)){
                                // Bow or crossbow, through the same BOW suffix, with a cap of 3.
                                if(iteminhand.getType().name().endsWith("BOW")){
                                    if(level>3){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(stormEnchantment));
                                        iteminhand.addUnsafeEnchantment(stormEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.RED + stormname + " " + oldlevel);
                                        lore.add(ChatColor.RED + stormname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(lastgaspname)){
                                if(iteminhand.getType().name().endsWith("CHESTPLATE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(lastgaspEnchantment));
                                        iteminhand.addUnsafeEnchantment(lastgaspEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.RED + lastgaspname + " " + oldlevel);
                                        lore.add(ChatColor.RED + lastgaspname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(teleportationname)){
                                // Bow or crossbow with a cap of 1 and a red lore line.
                                if(iteminhand.getType().name().endsWith("BOW")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(teleportationEnchantment));
                                        iteminhand.addUnsafeEnchantment(teleportationEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.RED + teleportationname + " " + oldlevel);
                                        lore.add(ChatColor.RED + teleportationname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(strengthname)){
                                // _AXE only, so swords and pickaxes are refused, with a cap of 1.
                                if(iteminhand.getType().name().endsWith("_AXE")){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(strengthEnchantment));
                                        iteminhand.addUnsafeEnchantment(strengthEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.RED + strengthname + " " + oldlevel);
                                        lore.add(ChatColor.RED + strengthname + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }
                            if(args[1].equalsIgnoreCase(glidename)){
                                // Chestplates only with a cap of 1; this is the branch that writes
                                // its lore line in white.
                                if(iteminhand.getType().name().endsWith("CHESTPLATE") ){
                                    if(level>1){player.sendMessage("level " +level + " is too big");}
                                    else{
                                        int oldlevel=(iteminhand.getItemMeta().getEnchantLevel(glideEnchantment));
                                        iteminhand.addUnsafeEnchantment(glideEnchantment, level);
                                        ItemMeta meta = iteminhand.getItemMeta();
                                        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
                                        lore.remove(ChatColor.WHITE + glidename + " " + oldlevel);
                                        lore.add(ChatColor.WHITE + glidename + " " + level);
                                        meta.setLore(lore);
                                        iteminhand.setItemMeta(meta);
                                    }
                                }
                                else{
                                    player.sendMessage("Can't apply enchantment to " + iteminhand.getType() );
                                }
                            }

                        }else player.sendMessage("You don't have permission to use this command");

                    }
            }
        } else {
            // Console and other non-player senders are refused here; returning true keeps Bukkit
            // from also printing the usage line.
            sender.sendMessage(ChatColor.RED + "Only players can use this command!");
            return true;
        }


        // Reached by every player path that does not return early, including unknown subcommands
        // and failed type or level checks, which have already sent their own message or none.
        return true;
    }
    //TAB COMPLETION
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {

        // onEnable installs a TabCompletion object as this command's completer, and Bukkit asks
        // that completer first, falling back to this method only when it returns null. For any
        // other command this returns null, which lets Bukkit use its default completion.
        if (command.getName().equalsIgnoreCase(commandName)) {
            List<String> l = new ArrayList<>();
            // With one argument being typed the suggestions are add and sign; any other argument
            // count gets an empty list.
            if (args.length == 1) {
                l.add("add");
                l.add("sign");
            } else if (args.length == 2) {
                l.add("a");
                l.add("b");
            }

            return l;
        }

        return null;
    }


    
    /**
     * Returns the balance YAML loaded by createCustomConfig; it is null until onEnable has called
     * that method.
     */
    public FileConfiguration getCustomConfig() {
        return this.customConfig;
    }
  
    /**
     * Ensures PlayerInventoryData.yml exists in the data folder, copying the bundled resource of
     * that name on first run, and then loads it into customConfig.
     */
    private void createCustomConfig() {
        customConfigFile = new File(getDataFolder(), "PlayerInventoryData.yml");
        if (!customConfigFile.exists()) {            
            // mkdirs creates the data folder when the plugin has not written to it yet.
            // saveResource throws IllegalArgumentException if the jar has no resource under this
            // name.
            customConfigFile.getParentFile().mkdirs();
            saveResource("PlayerInventoryData.yml", false);
         }
  
        customConfig = new YamlConfiguration();
        // A read or parse error here is only printed and the method carries on.
        try {
            customConfig.load(customConfigFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        // loadConfiguration reads the file again into a fresh object and replaces the one loaded
        // above. On failure it logs the error and returns an empty configuration instead of
        // throwing, so onEnable then finds no balances.
        customConfig=YamlConfiguration.loadConfiguration(customConfigFile);
    }

    /**
     * Undoes enchantment registration and then saves balances; exceptions from the reflection step
     * and from saving are both caught, so the method runs to its end.
     */
    @Override
    public void onDisable() {
        try {
            // byKey is Enchantment's private static registry keyed by NamespacedKey, and get(null)
            // works because the field is static. registerEnchantment refuses a key that is already
            // present, so removing these keys lets a later enable register the same keys again.
            Field keyField = Enchantment.class.getDeclaredField("byKey");
            keyField.setAccessible(true);
            HashMap<NamespacedKey, Enchantment> byKey = (HashMap<NamespacedKey, Enchantment>) keyField.get(null);
    
            for(Enchantment enchantment : custom_enchants){
                // Only keys of objects in custom_enchants are removed; every other entry in byKey
                // is left in place.
                if(byKey.containsKey(enchantment.getKey())){
                    byKey.remove(enchantment.getKey());
                }
            }
    
        } catch (Exception ignored) {
        }
        customConfig.set("values",new ArrayList<String>());
        List<String> list = getConfig().getStringList("values");
        // Each map entry becomes 'name:balance' using Double's toString, so 12.5 is written as
        // 'abc:12.5' and 3 as 'abc:3.0'; both forms parse back through the split and parseDouble
        // in onEnable.
        for(String s : CustomInventory.players.keySet()){
            
            list.add(s + ":" + CustomInventory.players.get(s).toString());
        }
        customConfig.set("values",list);
        plugin.getCustomConfig().set("values",list);
        try{
            // Balances are written to disk here at shutdown; nothing in this class saves the file
            // earlier.
            customConfig.save(customConfigFile);

        } catch(Exception ex) {
        }

    }

    /**
     * Static access to the instance for code without a Plugin reference; returns null before
     * onEnable has assigned it.
     */
    public static Plugin getPlugin() {
        return plugin;
    }


    /**
     * Registers a custom enchantment with the server. Bukkit's Enchantment class only accepts new
     * registrations while its static "acceptingNew" flag is true, so this sets the flag by
     * reflection before calling registerEnchantment. Any exception is printed and startup goes on,
     * so a missing field or a duplicate key leaves that enchantment unregistered.
     */
    public static void registerEnchantment(Enchantment enchantment)
    {
        try {
            // acceptingNew is a private static field of Enchantment, so f.set(null, true) needs no
            // instance. Nothing here sets it back to false after registering.
            Field f = Enchantment.class.getDeclaredField("acceptingNew");
            f.setAccessible(true);
            f.set(null, true);
            Enchantment.registerEnchantment(enchantment);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    

}
