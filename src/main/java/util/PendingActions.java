package util;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** Actions waiting for an event, queued by the event's class. */
public final class PendingActions {
    public final Map<Class<?>, ArrayDeque<Runnable>> queues = new HashMap<>();

    /** Queues the action until an event of the class arrives. */
    public void add(Class<?> eventClass, Runnable action) {
        ArrayDeque<Runnable> queue = queues.get(eventClass);
        if (queue == null) {
            queue = new ArrayDeque<>();
            queues.put(eventClass, queue);
        }
        queue.add(action);
    }
}
