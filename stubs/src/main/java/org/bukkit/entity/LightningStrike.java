// Stand-in for the Bukkit API (no registry serves it): a bolt of lightning, recorded where it struck.
package org.bukkit.entity;

import org.bukkit.Location;

public class LightningStrike extends Entity {
    public LightningStrike(Location location) {
        super(EntityType.LIGHTNING, location);
    }
}
