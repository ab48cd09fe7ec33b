// Stand-in for the Bukkit API (no registry serves it): the type of a value kept in persistent data.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<Byte, Byte> BYTE = () -> Byte.class;

    Class<Z> getComplexType();
}
