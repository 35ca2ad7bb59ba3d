// Bukkit API stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            // Priority is ignored; a handler's exception escapes wrapped, where Bukkit logs it.
            if (h != null) handlers.add(e -> {
                if (!m.getParameterTypes()[0].isInstance(e) || h.ignoreCancelled() && e.isCancelled()) return;
                try {
                    m.invoke(listener, e);
                } catch (ReflectiveOperationException x) {
                    throw new IllegalStateException(x);
                }
            });
        }
    }

    public void callEvent(Event event) { handlers.forEach(h -> h.accept(event)); }
}
