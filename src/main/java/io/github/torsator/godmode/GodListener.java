/*
 * Makes players in the godmode set immune to all damage and hunger, and can strike back at whoever
 * attacked them. Both handlers run at HIGHEST priority, skip already-cancelled events, and read
 * the thorns settings from the config on each hit.
 */
package io.github.torsator.godmode;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.util.Vector;

public class GodListener implements Listener {

    private final Godmode plugin;
    private final GodManager manager;

    public GodListener(Godmode plugin, GodManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (!manager.isGod(p.getUniqueId())) return;

        e.setCancelled(true);
        // Clears burning, which would otherwise keep raising fire damage events that this handler
        // cancels.
        p.setFireTicks(0);

        if (plugin.getConfig().getBoolean("thorns.enabled", true)
                && e instanceof EntityDamageByEntityEvent byEntity) {
            LivingEntity attacker = null;
            // Projectile hits are traced back to a living shooter. Damage from non-living sources
            // leaves attacker null, so no thorns apply.
            if (byEntity.getDamager() instanceof Projectile projectile
                    && projectile.getShooter() instanceof LivingEntity shooter) {
                attacker = shooter;
            } else if (byEntity.getDamager() instanceof LivingEntity living) {
                attacker = living;
            }
            // Other godmode players are never thrown or damaged by thorns.
            if (attacker != null && !manager.isGod(attacker.getUniqueId())) {
                double launchStrength = plugin.getConfig().getDouble("thorns.launch-strength", 3.0D);
                double damage = plugin.getConfig().getDouble("thorns.damage", 500.0D);
                Vector dir = attacker.getLocation().toVector()
                        .subtract(p.getLocation().toVector());
                // When both stand at the same spot the difference is zero and cannot be
                // normalised, so the push points straight up.
                if (dir.lengthSquared() < 0.0001D) {
                    dir = new Vector(0, 1, 0);
                } else {
                    dir.normalize();
                }
                dir.multiply(launchStrength);
                // Y is replaced, not scaled: with the default strength 3.0 the horizontal push is
                // at most 3 and the lift is max(0.8, 1.2) = 1.2.
                dir.setY(Math.max(0.8D, launchStrength * 0.4D));
                attacker.setVelocity(dir);
                // Passing p as the source credits the protected player with the hit.
                attacker.damage(damage, p);
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHunger(FoodLevelChangeEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (!manager.isGod(p.getUniqueId())) return;
        e.setCancelled(true);
        p.setFoodLevel(20);
        p.setSaturation(20f);
    }
}
