// Stand-in for the Bukkit API (no registry serves it): the server console as a command sender. It keeps
// what it was sent, where a real console would log it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class ConsoleCommandSender implements CommandSender {
    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** The messages sent to the console, oldest first. */
    public List<String> getMessages() {
        return messages;
    }
}
