// Stand-in for the Bukkit API (no registry serves it): an arrow in flight, with whoever shot it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Projectile extends Entity {
    private ProjectileSource shooter;

    public Projectile(Location location) {
        super(EntityType.ARROW, location);
    }

    public ProjectileSource getShooter() {
        return shooter;
    }

    public void setShooter(ProjectileSource shooter) {
        this.shooter = shooter;
    }
}
