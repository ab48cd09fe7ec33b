// Stand-in for the Bukkit API (no registry serves it): the durability an item has lost.
package org.bukkit.inventory.meta;

public interface Damageable {
    boolean hasDamage();

    int getDamage();

    void setDamage(int damage);
}
