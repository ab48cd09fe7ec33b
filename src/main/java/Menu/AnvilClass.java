package Menu;

import org.bukkit.event.Listener;

/**
 * Keeps items that carry the plug-in's enchantments out of the anvil.
 */
public class AnvilClass implements Listener {
}
