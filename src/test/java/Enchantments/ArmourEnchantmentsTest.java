/*
 * Checks the armour enchantments end to end. Each test builds a fresh RunningPlugin in a temporary
 * folder and enchants a piece with /be add while Steve holds it, then puts it on. It then fires
 * Bukkit events through the plugin manager and reads back changed damage, cancellation, or potion
 * effects left on Steve or on a zombie beside him.
 */
package Enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.N1L8.BetterEnchantments.RunningPlugin;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmourEnchantmentsTest {
    /**
     * JUnit makes a new folder for each test and removes it afterwards, so files written by one
     * test never reach another.
     */
    @TempDir
    File folder;
    RunningPlugin running;
    Player steve;
    LivingEntity zombie;

    @BeforeEach
    void start() {
        running = new RunningPlugin(folder);
        steve = running.player;
        zombie = (LivingEntity) steve.getWorld().spawnEntity(steve.getLocation(), EntityType.ZOMBIE);
    }

    @AfterEach
    void stop() {
        running.close();
    }

    /** The piece of armour after /be add put the enchantment on it in Steve's hand; the hand is emptied. */
    private ItemStack enchanted(Material piece, String command) {
        // The test relies on /be add working on the held item, so the bare piece goes into the
        // main hand first and the result is read back from there.
        steve.getInventory().setItemInMainHand(new ItemStack(piece, 1));
        running.command(steve, command);
        ItemStack item = steve.getInventory().getItemInMainHand();
        steve.getInventory().setItemInMainHand(null);
        return item;
    }

    /** A piece with a name and no enchantment, so it has a meta. */
    private static ItemStack named(Material piece) {
        ItemStack item = new ItemStack(piece, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("Plain " + piece);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * callEvent runs the registered handlers before it returns, so the same event object can be
     * read afterwards for the damage or cancellation they left.
     */
    private <T extends Event> T call(T event) {
        running.server.getPluginManager().callEvent(event);
        return event;
    }

    private EntityDamageEvent damage(DamageCause cause, double amount) {
        return call(new EntityDamageEvent(steve, cause, amount));
    }

    private double hitByZombie(double amount) {
        return call(new EntityDamageByEntityEvent(zombie, steve, DamageCause.ENTITY_ATTACK, amount)).getDamage();
    }

    private void moveHavingFallen(float distance) {
        steve.setFallDistance(distance);
        call(new PlayerMoveEvent(steve));
    }

    /**
     * getPotionEffect gives null when the effect is missing, which fails here with an exception.
     * Durations are in ticks, 20 to a second, and amplifier 0 is level one.
     */
    private static void assertEffect(LivingEntity entity, PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = entity.getPotionEffect(type);
        assertEquals(duration, effect.getDuration());
        assertEquals(amplifier, effect.getAmplifier());
    }

    @Test
    void confusionOnTheHelmetConfusesTheAttackerForLongerAtHigherLevels() {
        // Level 3 gives 120 ticks, six seconds, at amplifier 0, so the level sets the length and
        // not the strength.
        steve.getInventory().setHelmet(enchanted(Material.DIAMOND_HELMET, "be add Confusion 3"));
        hitByZombie(4);
        assertEffect(zombie, PotionEffectType.CONFUSION, 120, 0);
    }

    @Test
    void heavyTakesOneDamageOffForEachPieceNotBelowZero() {
        steve.getInventory().setHelmet(enchanted(Material.IRON_HELMET, "be add Heavy"));
        steve.getInventory().setBoots(enchanted(Material.IRON_BOOTS, "be add Heavy"));
        // Two Heavy pieces take 2 off, so 5 becomes 3; 1.5 would become -0.5 but stays at 0.
        assertEquals(3, hitByZombie(5));
        assertEquals(0, hitByZombie(1.5));
    }

    @Test
    void damageControlCutsAnyDamageByTheLevelsOfAllPieces() {
        steve.getInventory().setHelmet(enchanted(Material.DIAMOND_HELMET, "be add DamageControl 5"));
        steve.getInventory().setLeggings(enchanted(Material.DIAMOND_LEGGINGS, "be add DamageControl 3"));
        // Levels 5 and 3 add up to 8 across the pieces, and 8 levels take 3.2 off a fall of 10.
        assertEquals(6.8, damage(DamageCause.FALL, 10).getDamage(), 1e-9);
    }

    @Test
    void immunityCancelsPoisonAndAtLevelTwoWither() {
        steve.getInventory().setChestplate(enchanted(Material.DIAMOND_CHESTPLATE, "be add Immunity"));
        assertTrue(damage(DamageCause.POISON, 1).isCancelled());
        assertFalse(damage(DamageCause.WITHER, 1).isCancelled());
        assertFalse(damage(DamageCause.FALL, 1).isCancelled());

        steve.getInventory().setChestplate(enchanted(Material.DIAMOND_CHESTPLATE, "be add Immunity 2"));
        assertTrue(damage(DamageCause.WITHER, 1).isCancelled());
    }

    @Test
    void regenerationOnTheChestplateRegeneratesTheWearerWhenDamaged() {
        steve.getInventory().setChestplate(enchanted(Material.DIAMOND_CHESTPLATE, "be add Regeneration 2"));
        damage(DamageCause.FALL, 2);
        assertEffect(steve, PotionEffectType.REGENERATION, 100, 1);
    }

    @Test
    void lastGaspGivesResistanceOnlyWhenTheDamageLeavesSixHealthOrLess() {
        steve.getInventory().setChestplate(enchanted(Material.DIAMOND_CHESTPLATE, "be add LastGasp"));
        // Firing the event does not lower health, so both checks start from 10: 10 minus 3 is 7,
        // which gives no effect, and 10 minus 4 is 6, which triggers it.
        steve.setHealth(10);
        damage(DamageCause.FALL, 3);
        assertNull(steve.getPotionEffect(PotionEffectType.DAMAGE_RESISTANCE));
        damage(DamageCause.FALL, 4);
        assertEffect(steve, PotionEffectType.DAMAGE_RESISTANCE, 100, 0);
    }

    @Test
    void bunnyOnTheBootsGivesJumpBoostOnMoving() {
        steve.getInventory().setBoots(enchanted(Material.DIAMOND_BOOTS, "be add Bunny 3"));
        // A fall distance of 0 shows that Bunny needs no fall; level 3 appears as amplifier 2.
        moveHavingFallen(0);
        assertEffect(steve, PotionEffectType.JUMP, 40, 2);
    }

    @Test
    void glideGivesSlowFallingOnlyAfterAFallOfMoreThanThreeBlocks() {
        steve.getInventory().setChestplate(enchanted(Material.DIAMOND_CHESTPLATE, "be add Glide"));
        // A fall of exactly 3 gives nothing, because the rule is strictly more than three; 3.5 is
        // enough.
        moveHavingFallen(3);
        assertNull(steve.getPotionEffect(PotionEffectType.SLOW_FALLING));
        moveHavingFallen(3.5f);
        assertEffect(steve, PotionEffectType.SLOW_FALLING, 40, 0);
    }

    @Test
    void armourWithoutTheEnchantmentsHasNoEffect() {
        steve.getInventory().setHelmet(named(Material.DIAMOND_HELMET));
        steve.getInventory().setChestplate(named(Material.DIAMOND_CHESTPLATE));
        steve.getInventory().setLeggings(named(Material.DIAMOND_LEGGINGS));
        steve.getInventory().setBoots(named(Material.DIAMOND_BOOTS));
        // Health 5, a hit of 4 and a fall of 10 would meet the LastGasp and Glide conditions, so
        // only the missing enchantments keep the effects away.
        steve.setHealth(5);
        assertEquals(4, hitByZombie(4));
        assertFalse(damage(DamageCause.POISON, 1).isCancelled());
        moveHavingFallen(10);
        assertTrue(zombie.getActivePotionEffects().isEmpty());
        assertTrue(steve.getActivePotionEffects().isEmpty());
    }
}
