// Stand-in for the Bukkit API (no registry serves it): a copy of a block's state, written back by update.
package org.bukkit.block;

public class BlockState {
    private final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Writes the state back to its block. */
    public boolean update() {
        // Writes nothing here, unlike Bukkit.
        return true;
    }
}
