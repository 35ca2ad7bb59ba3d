// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
    private final UUID id;
    private final Location location;
    protected Vector velocity = new Vector(0, 0, 0);
    protected int fireTicks;

    public Entity(UUID id, Location location) { this.id = id; this.location = location; }

    public UUID getUniqueId() { return id; }

    /**
     * Returns the stored Location itself, while Bukkit returns a new copy.
     */
    public Location getLocation() { return location; }

    public void setVelocity(Vector velocity) { this.velocity = velocity; }

    public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
}
