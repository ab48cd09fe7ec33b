package Menu;

import me.N1L8.BetterEnchantments.Plugin;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps items that carry the plug-in's enchantments out of the anvil: while either input does, the
 * anvil offers no result. This backs up the notice that EventsClass.onInteract gives.
 */
public class AnvilClass implements Listener {

    /**
     * Slots 0 and 1 are the anvil's two inputs. If either carries one of the plug-in's
     * enchantments, the result is cleared, whichever slot it is in.
     */
    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        for (int slot = 0; slot < 2; slot++) {
            ItemStack item = event.getInventory().getItem(slot);
            if (item == null) {
                continue;
            }
            for (Enchantment enchantment : item.getEnchantments().keySet()) {
                // custom_enchants holds 32 of the 33: strength is never added to it.
                if (Plugin.custom_enchants.contains(enchantment) || enchantment.equals(Plugin.strengthEnchantment)) {
                    // A null result leaves the output slot empty, so nothing can be taken out.
                    event.setResult(null);
                }
            }
        }
    }
}
