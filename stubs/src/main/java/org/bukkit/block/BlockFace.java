// Stand-in for the Bukkit API (no registry serves it): the direction of a neighbouring block.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only UP here; Bukkit has every face.
     */
    UP(1);

    private final int modY;

    BlockFace(int modY) {
        this.modY = modY;
    }

    public int getModY() {
        return modY;
    }
}
