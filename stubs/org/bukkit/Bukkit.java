// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static Player getPlayerExact(String name) { return server.online.get(Server.key(name)); }

    public static Player getPlayer(UUID id) {
        return server.online.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    // No profile service: a name that never joined never played and has no name.
    public static OfflinePlayer getOfflinePlayer(String name) {
        // Each call for an unknown name gets a new random UUID, while Bukkit gives a stable one.
        UUID id = UUID.randomUUID();
        return server.players.getOrDefault(Server.key(name), () -> id);
    }

    public static Collection<Player> getOnlinePlayers() { return server.online.values(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
