/*
 * Toggles godmode for the player named in /godmode, or for the sender when no name is given, and
 * tab-completes online player names. Online names resolve at once; other names are looked up on an
 * async thread, and the result goes back to the main thread before apply changes the shared
 * GodManager set and messages those involved.
 */
package io.github.torsator.godmode;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class GodCommand implements CommandExecutor, TabCompleter {

    private final Plugin plugin;
    private final GodManager manager;

    public GodCommand(Plugin plugin, GodManager manager) {
        this.plugin = plugin;
        this.manager = manager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 0) {
            if (sender instanceof Player player) {
                apply(sender, player.getUniqueId(), player.getName());
                return true;
            }
            sender.sendMessage(ChatColor.RED + "Usage: /godmode <player>");
            return true;
        }
        if (args.length != 1) {
            sender.sendMessage(ChatColor.RED + "Usage: /godmode [player]");
            return true;
        }

        String name = args[0];
        // Exact match, so a partial name like "Ste" does not find an online "Steve" and goes on to
        // the offline lookup.
        Player online = Bukkit.getPlayerExact(name);
        if (online != null) {
            apply(sender, online.getUniqueId(), online.getName());
            return true;
        }

        // Offline lookup off the main thread.
        sender.sendMessage(ChatColor.GRAY + "Looking up " + name + "...");
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            OfflinePlayer off = Bukkit.getOfflinePlayer(name);
            // A name counts as unknown only when the server has no record of the player and no
            // stored name. Both outcomes are scheduled with runTask so messaging and toggling
            // happen on the main thread.
            if (!off.hasPlayedBefore() && off.getName() == null) {
                Bukkit.getScheduler().runTask(plugin, () ->
                        sender.sendMessage(ChatColor.RED + "No such player: " + name));
                return;
            }
            Bukkit.getScheduler().runTask(plugin, () ->
                    apply(sender, off.getUniqueId(), off.getName() == null ? name : off.getName()));
        });
        return true;
    }

    private void apply(CommandSender sender, UUID id, String display) {
        boolean on = manager.toggle(id);
        sender.sendMessage((on ? ChatColor.GREEN : ChatColor.YELLOW)
                + "Godmode " + (on ? "ENABLED" : "DISABLED") + " for " + display);
        Player p = Bukkit.getPlayer(id);
        // Players who toggle themselves get only the sender message, not a second one.
        if (p != null && !p.equals(sender)) {
            p.sendMessage((on ? ChatColor.GREEN : ChatColor.YELLOW)
                    + "You are " + (on ? "now invincible." : "no longer invincible."));
        }
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length != 1) return Collections.emptyList();
        // Case-insensitive prefix match, so "st" lists "Steve"; only the first argument gets
        // suggestions.
        String prefix = args[0].toLowerCase(Locale.ROOT);
        return Bukkit.getOnlinePlayers().stream()
                .map(OfflinePlayer::getName)
                .filter(n -> n.toLowerCase(Locale.ROOT).startsWith(prefix))
                .collect(Collectors.toList());
    }
}
