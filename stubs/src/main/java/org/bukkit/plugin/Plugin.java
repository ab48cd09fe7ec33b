// Stand-in for the Bukkit API (no registry serves it): a plug-in, which runs and completes its own
// commands unless it sets others to.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;

public interface Plugin extends CommandExecutor, TabCompleter {
    String getName();
}
