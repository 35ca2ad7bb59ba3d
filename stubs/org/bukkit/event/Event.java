// Bukkit API stand-in.
package org.bukkit.event;

public class Event {
    /**
     * Every event can be cancelled here; Bukkit keeps this to Cancellable events.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
