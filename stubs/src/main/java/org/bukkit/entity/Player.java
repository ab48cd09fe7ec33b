// Stand-in for the Bukkit API (no registry serves it): a player held as plain data. It keeps the
// messages it was sent, where a real server would send them to the client.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private int level;
    private int foodLevel = 20;
    private float saturation = 5;
    private Block targetBlock;

    public Player(String name, boolean op, Location location) {
        super(location);
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** The messages the player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    /** The stand-in has no client to send the inventory to again, so this does nothing. */
    public void updateInventory() {
    }

    /** The block the player looks at, or the block they stand in when they look at none. */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // Both arguments are ignored; Bukkit traces the line of sight up to the distance, passing
        // through the transparent materials.
        return targetBlock != null ? targetBlock : getLocation().getBlock();
    }

    /** Turns the player to look at the block. */
    public void setTargetBlock(Block block) {
        targetBlock = block;
    }
}
