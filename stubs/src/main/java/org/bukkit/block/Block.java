// Stand-in for the Bukkit API (no registry serves it): a block of a world, held as plain data. A block
// drops one item of its own type, whatever breaks it; a sign block keeps the persistent data of its state.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataContainer;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private PersistentDataContainer stateData = new PersistentDataContainer();

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x, y + face.getModY(), z);
    }

    /** The items the block drops when the tool breaks it: one of its own type, none for air. */
    public Collection<ItemStack> getDrops(ItemStack tool) {
        List<ItemStack> drops = new ArrayList<>();
        if (type != Material.AIR) {
            drops.add(new ItemStack(type, 1));
        }
        return drops;
    }

    /** Breaks the block as if by hand: its drops fall at the block and it turns to air. */
    public boolean breakNaturally() {
        if (type == Material.AIR) {
            return false;
        }
        for (ItemStack drop : getDrops(null)) {
            world.dropItemNaturally(getLocation(), drop);
        }
        type = Material.AIR;
        return true;
    }

    /** A copy of the block's state: a Sign for a sign block, a plain state for others. */
    public BlockState getState() {
        return type.name().endsWith("_SIGN") ? new Sign(this, stateData.clone()) : new BlockState(this);
    }

    void setStateData(PersistentDataContainer data) {
        stateData = data.clone();
    }
}
