// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.projectiles.ProjectileSource;

public class Projectile extends Entity {
    private final ProjectileSource shooter;

    /**
     * Needs a shooter here, while Bukkit allows none.
     */
    public Projectile(LivingEntity shooter) { super(UUID.randomUUID(), shooter.getLocation()); this.shooter = shooter; }

    public ProjectileSource getShooter() { return shooter; }
}
