/*
 * Holds the UUIDs of players with godmode and persists them to gods.txt in the data folder, one
 * per line. toggle only marks the set dirty; an async timer writes it every 30 seconds when dirty,
 * and shutdown writes once more. load should run before startAutoSave, and shutdown should run
 * last.
 */
package io.github.torsator.godmode;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class GodManager {

    private final Plugin plugin;
    private final Path file;
    /**
     * Concurrent set, because the async save iterates it while the main thread toggles entries.
     */
    private final Set<UUID> gods = ConcurrentHashMap.newKeySet();
    private final AtomicBoolean dirty = new AtomicBoolean(false);
    private BukkitTask saveTask;

    public GodManager(Plugin plugin) {
        this.plugin = plugin;
        this.file = plugin.getDataFolder().toPath().resolve("gods.txt");
    }

    public boolean isGod(UUID id) {
        return gods.contains(id);
    }

    /** Returns true if godmode was enabled, false if it was disabled. */
    public boolean toggle(UUID id) {
        boolean enabled;
        // add returns false when the id is already present, which selects the disable branch.
        if (gods.add(id)) {
            enabled = true;
        } else {
            gods.remove(id);
            enabled = false;
        }
        dirty.set(true);
        return enabled;
    }

    public Set<UUID> all() {
        // Read-only live view, so later toggles show through it.
        return Collections.unmodifiableSet(gods);
    }

    public void load() {
        try {
            Files.createDirectories(file.getParent());
            if (!Files.exists(file)) return;
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                line = line.trim();
                // Entries are added to whatever the set already holds, and duplicate lines
                // collapse into one entry.
                if (line.isEmpty() || line.startsWith("#")) continue;
                try {
                    gods.add(UUID.fromString(line));
                } catch (IllegalArgumentException ex) {
                    plugin.getLogger().warning("Skipping malformed UUID: " + line);
                }
            }
            plugin.getLogger().info("Loaded " + gods.size() + " godmode entries.");
        } catch (IOException ex) {
            plugin.getLogger().severe("Failed to load gods.txt: " + ex.getMessage());
        }
    }

    public void startAutoSave() {
        // Async repeating save, 30s
        saveTask = plugin.getServer().getScheduler().runTaskTimerAsynchronously(plugin, () -> {
            // The flag is cleared before writing, so a toggle made during the write marks it dirty
            // again and is saved on the next run.
            if (dirty.compareAndSet(true, false)) {
                writeToDisk();
            }
        }, 20L * 30L, 20L * 30L);
    }

    public void shutdown() {
        if (saveTask != null) saveTask.cancel();
        if (dirty.get()) writeToDisk();
    }

    /**
     * Synchronized so the timer write and the shutdown write cannot use the temp file at the same
     * time.
     */
    private synchronized void writeToDisk() {
        List<String> lines = new ArrayList<>(gods.size());
        for (UUID id : gods) lines.add(id.toString());
        Path tmp = file.resolveSibling("gods.txt.tmp");
        try {
            Files.createDirectories(file.getParent());
            Files.write(tmp, lines, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE,
                    StandardOpenOption.TRUNCATE_EXISTING,
                    StandardOpenOption.WRITE);
            try {
                // Writing a temp file and then moving it over gods.txt leaves the old file intact
                // if the write fails.
                Files.move(tmp, file,
                        StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ex) {
                Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException ex) {
            dirty.set(true); // retry on the next save run
            plugin.getLogger().severe("Failed to save gods.txt: " + ex.getMessage());
        }
    }
}
