// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public void init(Server server, File dataFolder) { this.server = server; this.dataFolder = dataFolder; }

    public void onEnable() {}

    public void onDisable() {}

    @Override
    public Server getServer() { return server; }

    @Override
    public File getDataFolder() { return dataFolder; }

    @Override
    public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }

    public Command getCommand(String name) { return server.getCommand(name); }

    public void saveDefaultConfig() {
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Path file = Files.createDirectories(dataFolder.toPath()).resolve("config.yml");
            if (!Files.exists(file)) Files.copy(in, file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Unlike Bukkit, takes no defaults from the jar's config.yml, and a missing file throws
     * UncheckedIOException instead of giving an empty configuration.
     */
    public FileConfiguration getConfig() {
        try {
            if (config == null) {
                config = new FileConfiguration(new Yaml().load(Files.readString(dataFolder.toPath().resolve("config.yml"))));
            }
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
