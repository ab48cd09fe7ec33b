// Stand-in for the Bukkit API (no registry serves it): the state of a sign block, with its persistent data.
package org.bukkit.block;

import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataHolder;

public class Sign extends BlockState implements PersistentDataHolder {
    private final PersistentDataContainer data;

    Sign(Block block, PersistentDataContainer data) {
        super(block);
        this.data = data;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    /** Writes the persistent data back to the sign block. */
    @Override
    public boolean update() {
        getBlock().setStateData(data);
        return true;
    }
}
