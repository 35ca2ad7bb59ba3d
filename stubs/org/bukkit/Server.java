// Bukkit API stand-in: the server, with no world, and its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    // By lower-case name: all who joined since start, and who is online.
    final Map<String, OfflinePlayer> players = new HashMap<>();
    final Map<String, Player> online = new LinkedHashMap<>();
    private final CommandSender console = System.out::println;

    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginManager getPluginManager() { return pluginManager; }

    public Command getCommand(String name) { return commands.get(name); }

    static String key(String name) { return name.toLowerCase(Locale.ROOT); }

    private Player player(String name) { return Objects.requireNonNull(Bukkit.getPlayerExact(name), name + " is not online"); }

    // Runs LINE, or with tab prints the completions of its last word.
    private void command(CommandSender sender, String line, boolean tab) {
        String[] w = line.split(" ", -1);
        Command cmd = commands.get(w[0]);
        String[] args = Arrays.copyOfRange(w, 1, w.length);
        if (cmd == null) sender.sendMessage("Unknown command");
        else if (tab) System.out.println(cmd.tabComplete(sender, w[0], args));
        else cmd.execute(sender, w[0], args);
    }

    /**
     * Unlike a real server, reads script lines from standard input until end or stop, prints each
     * RuntimeException's message and goes on, then disables the plugin; args[0] is the plugins
     * folder.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", (String) yml.get("name")));
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) server.commands.put((String) name, new Command());
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        }
        plugin.onDisable();
    }

    /**
     * Script verbs act out gameplay: hit and shoot deal 5 to the first name from the second or its
     * projectile, burn sets 100 fire ticks then deals 1 without a source, and starve offers one
     * food less through an event.
     */
    private void run(String line) {
        String[] w = line.split(" ");
        switch (w[0]) {
            case "join" -> {
                Player p = new Player(w[1], w.length < 5 ? new Location(0, 0, 0)
                        : new Location(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                players.put(key(w[1]), p);
                online.put(key(w[1]), p);
            }
            case "quit" -> online.remove(key(w[1]));
            case "tab" -> command(console, line.substring(4), true);
            case "hit" -> player(w[1]).damage(5, player(w[2]));
            case "shoot" -> player(w[1]).damage(5, new Projectile(player(w[2])));
            case "burn" -> {
                player(w[1]).setFireTicks(100);
                player(w[1]).damage(1, null);
            }
            case "starve" -> {
                Player p = player(w[1]);
                FoodLevelChangeEvent e = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
                pluginManager.callEvent(e);
                if (!e.isCancelled()) p.setFoodLevel(e.getFoodLevel());
            }
            case "look" -> System.out.println(player(w[1]));
            default -> {
                int colon = line.indexOf(": /");
                if (colon > 0) command(player(line.substring(0, colon)), line.substring(colon + 3), false);
                else command(console, line, false);
            }
        }
    }
}
