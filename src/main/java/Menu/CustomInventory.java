package Menu;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * The chest menus of the plug-in. EventsClass tells each screen by its title and each button by its
 * display name. players holds each player's stored essence, keyed by the player's name followed by the
 * tier, for example "SteveCommon".
 */
public class CustomInventory {
    public static HashMap<String, Double> players = new HashMap<>();

    public static void MainInventory(Player player) {
    }

    public static void ClassesInventory(Player player) {
    }

    public static void CommonInventory(Player player) {
    }

    public static void UncommonInventory(Player player) {
    }

    public static void RareInventory(Player player) {
    }

    public static void EpicInventory(Player player) {
    }

    public static void LegendaryInventory(Player player) {
    }

    public static void MythicInventory(Player player) {
    }

    public static void AscendedInventory(Player player) {
    }

    public static void PlayerInventory(Player player) {
    }

    public static void SmithyInventory(Player player) {
    }
}
