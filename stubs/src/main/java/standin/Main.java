// The start of the server stand-in: loads and enables the plug-in with one op player, "Steve", and
// reads that player's lines from standard input until it ends, then disables the plug-in.
//   /be ...            a command
//   hold MATERIAL      puts one item of that type in the main hand
//   levels N           sets the XP level
//   click SLOT [right] clicks a raw slot of the open view (the top inventory's slots first, then the
//                      player's own 36, the main hand first)
// After each line it prints what the player was told, the open view's title with its items, and the
// item in the main hand with its lore.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File(args.length > 0 ? args[0] : "target/server/plugins"));
        JavaPlugin plugin = server.loadPlugin();
        server.getPluginManager().enablePlugin(plugin);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> server.getPluginManager().disablePlugin(plugin)));
        Player player = server.addPlayer("Steve", true);
        System.out.println(plugin.getName() + " is enabled; you are Steve, an op.");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+");
            try {
                if (line.startsWith("/")) {
                    server.dispatchCommand(player, line.substring(1));
                } else if (words[0].equals("hold")) {
                    player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1].toUpperCase()), 1));
                } else if (words[0].equals("levels")) {
                    player.setLevel(Integer.parseInt(words[1]));
                } else if (words[0].equals("click")) {
                    boolean right = words.length > 2 && words[2].equals("right");
                    server.click(player, Integer.parseInt(words[1]), right ? ClickType.RIGHT : ClickType.LEFT);
                } else {
                    System.out.println("  lines: /command, hold MATERIAL, levels N, click SLOT [right]");
                }
            } catch (RuntimeException e) {
                System.out.println("  cannot do that: " + e.getMessage());
            }
            for (String message : player.getMessages()) {
                System.out.println("  told: " + plain(message));
            }
            player.getMessages().clear();
            System.out.println("  " + describe(player.getOpenInventory()));
            System.out.println("  " + describe(player.getInventory().getItemInMainHand()));
        }
        server.getPluginManager().disablePlugin(plugin);
    }

    private static String describe(InventoryView view) {
        if (view == null) {
            return "no view open";
        }
        StringBuilder text = new StringBuilder("view \"" + plain(view.getTitle()) + "\":");
        Inventory top = view.getTopInventory();
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null) {
                String name = item.hasItemMeta() && item.getItemMeta().hasDisplayName()
                        ? item.getItemMeta().getDisplayName() : item.getType().name();
                text.append(" [").append(slot).append("] ").append(plain(name));
            }
        }
        return text.toString();
    }

    private static String describe(ItemStack held) {
        if (held.getType() == Material.AIR || held.getAmount() == 0) {
            return "main hand: empty";
        }
        String text = "main hand: " + held.getType().name() + " x" + held.getAmount();
        if (held.hasItemMeta() && held.getItemMeta().hasLore()) {
            text += ", lore: " + plain(String.join(" | ", held.getItemMeta().getLore()));
        }
        return text;
    }

    /** The text without its colour codes. */
    private static String plain(String text) {
        return text.replaceAll("\u00a7.", "");
    }
}
