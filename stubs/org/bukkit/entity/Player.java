// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements OfflinePlayer, CommandSender {
    private final String name;
    private int foodLevel = 20;
    private float saturation = 5;

    public Player(String name, Location location) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    @Override
    public boolean hasPlayedBefore() { return true; }

    /**
     * Prints [name] message to standard output instead of sending to a client.
     */
    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }

    public void setSaturation(float saturation) { this.saturation = saturation; }

    // What the console's look prints.
    @Override
    public String toString() {
        return name + " health " + health + " food " + foodLevel + " saturation " + saturation + " fire " + fireTicks
                + " velocity " + velocity;
    }
}
