// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    /**
     * Both run the task at once on the caller's thread, unlike Bukkit.
     */
    public void runTask(Plugin plugin, Runnable task) { task.run(); }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) { task.run(); }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        Timer timer = new Timer(true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() { task.run(); }
        }, delay * 50, period * 50);
        return timer::cancel;
    }
}
