// Stand-in for the Bukkit API (no registry serves it): a world held as plain data, its blocks by their
// coordinates (air until set) and its entities in a list. Explosions and lightning are recorded where
// they happen; nothing else of them is simulated.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;

public class World {
    /** An explosion as it was asked for. */
    public record Explosion(Location location, float power) {
    }

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Explosion> explosions = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), coordinates -> new Block(this, x, y, z));
    }

    /** The entities in the world, players, mobs, dropped items and lightning among them. */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** A new entity of the type: an arrow for ARROW, a mob for the living types. */
    public Entity spawnEntity(Location location, EntityType type) {
        // Any type but ARROW becomes a LivingEntity here, unlike Bukkit.
        Entity entity = type == EntityType.ARROW ? new Projectile(location) : new LivingEntity(type, location);
        entities.add(entity);
        return entity;
    }

    /** Drops a copy of the stack as an item lying at the location. */
    public Item dropItemNaturally(Location location, ItemStack item) {
        // No random offset here, unlike Bukkit's dropItemNaturally.
        Item dropped = new Item(location, item.clone());
        entities.add(dropped);
        return dropped;
    }

    public boolean createExplosion(Location location, float power) {
        explosions.add(new Explosion(location.clone(), power));
        return true;
    }

    /** The explosions asked for so far, oldest first. */
    public List<Explosion> getExplosions() {
        return explosions;
    }

    public LightningStrike strikeLightning(Location location) {
        LightningStrike lightning = new LightningStrike(location);
        entities.add(lightning);
        return lightning;
    }
}
