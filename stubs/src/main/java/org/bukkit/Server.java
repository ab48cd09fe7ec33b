// Stand-in for a Bukkit server (no registry serves one): a plain server that loads the plug-in named by
// the plugin.yml on the classpath, gives it a data folder, holds one world with its players as plain
// data, and delivers their commands, tab completions and inventory clicks to the plug-in. Nothing of the
// game itself is simulated.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final World world = new World("world");

    /** A server with one world, "world", whose plug-ins keep their data folders in pluginsFolder. */
    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    /** The world of that name, or null. */
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Loads, but does not enable, the plug-in that plugin.yml names. */
    public JavaPlugin loadPlugin() {
        JavaPlugin plugin = JavaPluginLoader.load(this, pluginsFolder);
        plugins.add(plugin);
        return plugin;
    }

    /** A player who has joined the server, standing at the world's spawn. */
    public Player addPlayer(String name, boolean op) {
        Player player = new Player(name, op, new Location(world, 0.5, 64, 0.5));
        world.addEntity(player);
        return player;
    }

    /**
     * Runs a command line without its slash, as a player or the console types it: the first word names
     * the command of an enabled plug-in and the others are its arguments. A command that throws is
     * reported to the sender, as a server does.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = findCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The completions for a partly typed command line without its slash, from the command's tab
     * completer; the last word is the one being typed, empty after a trailing space.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = findCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** The command of that name declared by an enabled plug-in, or null. */
    private PluginCommand findCommand(String label) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.isEnabled() && plugin.getCommand(label) != null) {
                return plugin.getCommand(label);
            }
        }
        return null;
    }

    /** The player clicks a raw slot of the view they have open; the event goes to the listeners. */
    public InventoryClickEvent click(Player player, int rawSlot, ClickType click) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, click);
        pluginManager.callEvent(event);
        return event;
    }
}
