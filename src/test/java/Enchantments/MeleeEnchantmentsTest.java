/*
 * Checks the melee enchantments by putting an enchanted item in Steve's main hand with /be add and
 * firing hand-built damage and death events at the plugin's listeners. Each test reads back what
 * the listeners changed: the event's damage, potion effects on the victim or damager, health,
 * saturation, armour wear or death drops. The events are only dispatched, so their damage is never
 * applied, and any health change seen here comes from the listeners alone. start builds a fresh
 * RunningPlugin over a new temporary folder and spawns a zombie victim at (2, 64, 0) for each
 * test, and stop closes the plugin.
 */
package Enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.N1L8.BetterEnchantments.RunningPlugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MeleeEnchantmentsTest {
    /**
     * JUnit injects a new empty directory for each test, so no plugin data carries over from one
     * test to the next.
     */
    @TempDir
    File folder;
    RunningPlugin running;
    Player steve;
    World world;
    LivingEntity zombie;

    @BeforeEach
    void start() {
        running = new RunningPlugin(folder);
        steve = running.player;
        world = running.server.getWorld("world");
        // The zombie stands two blocks along x from the origin, and the whirlwind test places its
        // bystanders relative to this spot.
        zombie = (LivingEntity) world.spawnEntity(new Location(world, 2, 64, 0), EntityType.ZOMBIE);
    }

    @AfterEach
    void stop() {
        running.close();
    }

    /** Steve holds a new item of the type and runs /be add with the rest of the line. */
    private void hold(Material type, String add) {
        steve.getInventory().setItemInMainHand(new ItemStack(type, 1));
        running.command(steve, "be add " + add);
    }

    /**
     * Builds a melee hit with the given starting damage and lets every registered listener see it;
     * callers read the returned event's damage to learn what the listeners made of it.
     */
    private EntityDamageByEntityEvent hit(Entity damager, Entity victim, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, victim, DamageCause.ENTITY_ATTACK, damage);
        running.server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Bukkit's getPotionEffect returns null when the effect is absent, so a missing effect fails
     * here with an exception rather than an assertion message. Durations are in ticks, and
     * amplifiers count from zero.
     */
    private static void assertEffect(LivingEntity entity, PotionEffectType type, int duration, int amplifier) {
        PotionEffect effect = entity.getPotionEffect(type);
        assertEquals(duration, effect.getDuration());
        assertEquals(amplifier, effect.getAmplifier());
    }

    @Test
    void anEmptyHandAnUnenchantedSwordOrAChippingSwordOnAMobChangesNothing() {
        // Steve starts below full health so the final assert catches any healing or self-harm
        // caused by the three hits.
        steve.setHealth(5);
        assertEquals(4, hit(steve, zombie, 4).getDamage());
        steve.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
        assertEquals(4, hit(steve, zombie, 4).getDamage());
        // Chipping wears only a player's armour, so against the zombie it must leave the damage
        // and every other value unchanged.
        hold(Material.DIAMOND_SWORD, "Chipping");
        assertEquals(4, hit(steve, zombie, 4).getDamage());
        // Without Counter, the zombie striking Steve must not hurt the zombie back, so its health
        // stays at 20.
        hit(zombie, steve, 8);
        assertEquals(20, zombie.getHealth());
        assertTrue(zombie.getActivePotionEffects().isEmpty());
        assertTrue(steve.getActivePotionEffects().isEmpty());
        assertEquals(5, steve.getHealth());
    }

    @Test
    void glowsMakesTheVictimGlow() {
        hold(Material.DIAMOND_SWORD, "Glow");
        hit(steve, zombie, 4);
        assertEffect(zombie, PotionEffectType.GLOWING, 200, 0);
    }

    @Test
    void obliterateAddsAFifthOfTheDamagePerLevel() {
        hold(Material.DIAMOND_SWORD, "Obliterate 3");
        // 10 plus a fifth of 10 for each of the 3 levels gives 10 + 6 = 16; the delta absorbs
        // floating-point error.
        assertEquals(16, hit(steve, zombie, 10).getDamage(), 1e-9);
    }

    @Test
    void abateWeakensTheVictim() {
        hold(Material.DIAMOND_SWORD, "Abate 3");
        hit(steve, zombie, 4);
        // Level 3 shows as amplifier 2 and lasts 100 ticks.
        assertEffect(zombie, PotionEffectType.WEAKNESS, 100, 2);
    }

    @Test
    void wrathAddsTheLevelOnlyAtHalfHealthOrLess() {
        hold(Material.DIAMOND_SWORD, "Wrath 5");
        // At full health the bonus is withheld. At 10 health, half of the default 20, the 5 levels
        // are added: 4 + 5 = 9.
        assertEquals(4, hit(steve, zombie, 4).getDamage());
        steve.setHealth(10);
        assertEquals(9, hit(steve, zombie, 4).getDamage());
    }

    @Test
    void harmfulPoisonsTheVictim() {
        hold(Material.DIAMOND_SWORD, "Harmful 5");
        hit(steve, zombie, 4);
        // Level 5 shows as amplifier 4 and lasts 80 ticks.
        assertEffect(zombie, PotionEffectType.POISON, 80, 4);
    }

    @Test
    void whirlwindHurtsTheOthersWithinThreeBlocksOfTheVictim() {
        // The cow stands 2 blocks from the zombie and the skeleton 4 blocks, one on each side of
        // the three-block radius.
        LivingEntity cow = (LivingEntity) world.spawnEntity(new Location(world, 4, 64, 0), EntityType.COW);
        LivingEntity skeleton = (LivingEntity) world.spawnEntity(new Location(world, 6, 64, 0), EntityType.SKELETON);
        hold(Material.DIAMOND_SWORD, "Whirlwind 3");
        hit(steve, zombie, 4);
        // Only the cow loses health, 3 points. The zombie, as the direct victim, and Steve, as the
        // attacker, are left alone.
        assertEquals(17, cow.getHealth());
        assertEquals(20, skeleton.getHealth());
        assertEquals(20, zombie.getHealth());
        assertEquals(20, steve.getHealth());
    }

    @Test
    void chippingWearsEachArmourPieceOfAPlayer() {
        // A second player wears a diamond helmet and an iron chestplate, so both armour slots are
        // checked.
        Player alex = running.server.addPlayer("Alex", false);
        alex.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET, 1));
        alex.getInventory().setChestplate(new ItemStack(Material.IRON_CHESTPLATE, 1));
        hold(Material.DIAMOND_SWORD, "Chipping");
        hit(steve, alex, 4);
        hit(steve, alex, 4);
        // After two hits, each worn piece carries 4 points of durability damage.
        assertEquals(4, ((Damageable) alex.getInventory().getHelmet().getItemMeta()).getDamage());
        assertEquals(4, ((Damageable) alex.getInventory().getChestplate().getItemMeta()).getDamage());
    }

    @Test
    void paralysisSlowsTheVictim() {
        hold(Material.DIAMOND_SWORD, "Paralysis 3");
        hit(steve, zombie, 4);
        assertEffect(zombie, PotionEffectType.SLOW, 60, 2);
    }

    @Test
    void leechHealsTheDamagerUpToItsMaxHealth() {
        hold(Material.DIAMOND_SWORD, "Leech 5");
        steve.setHealth(10);
        hit(steve, zombie, 4);
        // From 10 health the level-5 leech restores 2.5. From 19 it stops at the maximum of 20
        // rather than reaching 21.5.
        assertEquals(12.5, steve.getHealth());
        steve.setHealth(19);
        hit(steve, zombie, 4);
        assertEquals(20, steve.getHealth());
    }

    @Test
    void saturationFeedsTheDamagerUpToItsFoodLevel() {
        hold(Material.DIAMOND_SWORD, "Saturation 7");
        hit(steve, zombie, 4);
        // After the food level drops to 10, the second hit leaves saturation capped at that food
        // level.
        assertEquals(8.5f, steve.getSaturation());
        steve.setFoodLevel(10);
        hit(steve, zombie, 4);
        assertEquals(10f, steve.getSaturation());
    }

    @Test
    void bleedingWithersTheVictim() {
        hold(Material.DIAMOND_SWORD, "Bleeding 3");
        hit(steve, zombie, 4);
        assertEffect(zombie, PotionEffectType.WITHER, 60, 2);
    }

    @Test
    void lightweightSpeedsTheDamager() {
        hold(Material.DIAMOND_SWORD, "Lightweight");
        hit(steve, zombie, 4);
        // Lightweight is added with no level, yet it gives amplifier 1, Speed II, for 60 ticks.
        assertEffect(steve, PotionEffectType.SPEED, 60, 1);
    }

    @Test
    void strengthStrengthensTheDamager() {
        // The enchantment is held on an axe here, and it still fires on a melee hit.
        hold(Material.DIAMOND_AXE, "Strength");
        hit(steve, zombie, 4);
        assertEffect(steve, PotionEffectType.INCREASE_DAMAGE, 100, 0);
    }

    @Test
    void counterHurtsTheDamagerByHalfTheHit() {
        hold(Material.DIAMOND_SWORD, "Counter");
        hit(zombie, steve, 8);
        // Half of the 8-point hit, 4, is dealt back to the zombie: 20 - 4 = 16.
        assertEquals(16, zombie.getHealth());
    }

    @Test
    void beheadingAddsTheHeadOfTheKilledType() {
        hold(Material.DIAMOND_SWORD, "Beheading");
        // Lists the expected drops for each killed type; a cow has no head, so its list is empty.
        Map<EntityType, List<Material>> heads = Map.of(
                EntityType.PLAYER, List.of(Material.PLAYER_HEAD),
                EntityType.ZOMBIE, List.of(Material.ZOMBIE_HEAD),
                EntityType.SKELETON, List.of(Material.SKELETON_SKULL),
                EntityType.CREEPER, List.of(Material.CREEPER_HEAD),
                EntityType.WITHER_SKELETON, List.of(Material.WITHER_SKELETON_SKULL),
                EntityType.COW, List.of());
        for (Map.Entry<EntityType, List<Material>> head : heads.entrySet()) {
            // Each death uses a fresh entity, and the single player entry is a newly added Alex.
            LivingEntity dead = head.getKey() == EntityType.PLAYER ? running.server.addPlayer("Alex", false)
                    : (LivingEntity) world.spawnEntity(new Location(world, 2, 64, 0), head.getKey());
            // Marking Steve as the killer ties the death to the Beheading sword he holds.
            dead.setKiller(steve);
            EntityDeathEvent event = new EntityDeathEvent(dead, new ArrayList<>());
            running.server.getPluginManager().callEvent(event);
            // The essences that Resources may add to a killed mob's drops are left out.
            assertEquals(head.getValue(), event.getDrops().stream().map(ItemStack::getType)
                    .filter(type -> !type.name().endsWith("_DYE")).toList(), head.getKey().name());
        }
    }
}
