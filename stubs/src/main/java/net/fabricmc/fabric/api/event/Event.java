// Stand-in for Fabric API's Event: keeps its listeners in order; the stand-in host calls each.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private static final List<Event<?>> ALL = new ArrayList<>();
    public final List<T> listeners = new ArrayList<>();

    public Event() {
        ALL.add(this);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    // A new game start: every event forgets its listeners.
    public static void clearAll() {
        ALL.forEach(e -> e.listeners.clear());
    }
}
