// Stand-in for the Bukkit API (no registry serves it): a command that a plug-in declares in its
// plugin.yml. The plug-in itself runs it unless another executor is set, and its tab completer, when
// set, completes it.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private final String usage;
    private TabCompleter completer;

    public PluginCommand(String name, String usage, Plugin owner) {
        super(name);
        this.usage = usage;
        this.owner = owner;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /** Runs the command; when the plug-in answers false, the sender gets the usage from plugin.yml. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // No permission check here, unlike Bukkit, which refuses senders lacking the command's
        // permission.
        boolean handled = owner.onCommand(sender, this, label, args);
        if (!handled && usage != null && !usage.isEmpty()) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return handled;
    }

    /** The completions for the arguments typed so far: the completer's, or else the plug-in's own. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter answering = completer != null ? completer : owner;
        return answering.onTabComplete(sender, this, alias, args);
    }
}
