package me.N1L8.BetterEnchantments;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in booted in the server stand-in as a server boots it: loaded through plugin.yml, enabled,
 * with one op player, Steve.
 */
public class RunningPlugin implements AutoCloseable {
    public final File pluginsFolder;
    public final Server server;
    public final JavaPlugin plugin;
    public final Player player;

    /**
     * Each instance builds its own Server, but the plug-in's static state is shared between
     * instances, so each instance must be closed before the next one starts.
     */
    public RunningPlugin(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        server = new Server(pluginsFolder);
        plugin = server.loadPlugin();
        server.getPluginManager().enablePlugin(plugin);
        player = server.addPlayer("Steve", true);
    }

    /** Runs a command line, without its slash, as the player. */
    public void command(CommandSender sender, String line) {
        server.dispatchCommand(sender, line);
    }

    /** An essence stack as /be give hands it out, for example essence(Material.GRAY_DYE, ChatColor.GRAY, "Common", 1). */
    public static ItemStack essence(Material dye, ChatColor color, String tier, int amount) {
        // For example, (GRAY_DYE, GRAY, "Common", 1) gives the name: the section sign, 7, then
        // "Common essence", with the white lore "Used for common enchantments".
        ItemStack essence = new ItemStack(dye, amount);
        ItemMeta meta = essence.getItemMeta();
        meta.setLore(List.of(ChatColor.WHITE + "Used for " + tier.toLowerCase() + " enchantments"));
        meta.setDisplayName(color + tier + " essence");
        essence.setItemMeta(meta);
        return essence;
    }

    /** A file in the plug-in's data folder. */
    public File dataFile(String name) {
        return new File(plugin.getDataFolder(), name);
    }

    @Override
    public void close() {
        // This only disables; the data folder stays, so a new instance on it reads back what was
        // saved.
        server.getPluginManager().disablePlugin(plugin);
    }
}
