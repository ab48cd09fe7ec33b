// Stand-in for the Bukkit API (no registry serves it): chat colour codes, written from the plug-in's calls.
package org.bukkit;

public enum ChatColor {
    /**
     * Only some of Bukkit's colours exist here.
     */
    BLACK('0'),
    DARK_PURPLE('5'),
    GOLD('6'),
    GRAY('7'),
    BLUE('9'),
    GREEN('a'),
    RED('c'),
    LIGHT_PURPLE('d'),
    WHITE('f'),
    MAGIC('k'),
    BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /** A colour code as the client reads it: the section sign, then the code's character. */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
