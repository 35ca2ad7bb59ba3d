// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.projectiles.ProjectileSource;

public class LivingEntity extends Entity implements ProjectileSource {
    protected double health = 20;

    public LivingEntity(UUID id, Location location) { super(id, location); }

    /**
     * Health stops at 0 with no death, and the event carries no amount.
     */
    public void damage(double amount, Entity source) {
        EntityDamageEvent e = source == null ? new EntityDamageEvent(this) : new EntityDamageByEntityEvent(source, this);
        Bukkit.getServer().getPluginManager().callEvent(e);
        if (!e.isCancelled()) health = Math.max(0, health - amount);
    }
}
