/*
 * Plugin entry point that loads the stored godmode set, starts autosave, and registers the
 * listener and /godmode command; disabling saves any pending changes.
 */
package io.github.torsator.godmode;

import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;

public class Godmode extends JavaPlugin {

    private GodManager manager;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        manager = new GodManager(this);
        manager.load();
        manager.startAutoSave();

        getServer().getPluginManager().registerEvents(new GodListener(this, manager), this);
        Objects.requireNonNull(getCommand("godmode")).setExecutor(new GodCommand(this, manager));
    }

    @Override
    public void onDisable() {
        // manager stays null if enabling failed before it was assigned.
        if (manager != null) manager.shutdown();
    }
}
