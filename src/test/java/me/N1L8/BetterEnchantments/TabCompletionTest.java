/*
 * Asks the server for completions of partly typed /be command lines as the op player Steve,
 * checking the plug-in's completer at each argument position.
 */
package me.N1L8.BetterEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TabCompletionTest {
    @TempDir
    File folder;

    @Test
    void eachArgumentCompletesFromWhatIsTyped() {
        RunningPlugin running = new RunningPlugin(folder);
        // The trailing space leaves an empty last word, so every subcommand is offered, in this
        // order.
        List<String> all = running.server.tabComplete(running.player, "be ");
        assertEquals(List.of("menu", "reload", "sign", "help", "give", "add"), all);
        // The typed "Gi" still matches "give", so prefixes are matched ignoring case.
        assertEquals(List.of("give"), running.server.tabComplete(running.player, "be Gi"));
        assertEquals(List.of("rare_essence"), running.server.tabComplete(running.player, "be give r"));
        assertEquals(7, running.server.tabComplete(running.player, "be give ").size());
        assertEquals(List.of("dark_oak"), running.server.tabComplete(running.player, "be sign d"));
        assertEquals(List.of("DamageControl"), running.server.tabComplete(running.player, "be add dam"));
        assertEquals(33, running.server.tabComplete(running.player, "be add ").size());
        // Once an argument is complete, or the subcommand takes none, nothing is offered.
        assertEquals(List.of(), running.server.tabComplete(running.player, "be menu "));
        assertEquals(List.of(), running.server.tabComplete(running.player, "be give rare_essence "));
        running.close();
    }
}
