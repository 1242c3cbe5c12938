package util;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** Actions waiting for an event, queued by the event's class. */
public final class PendingActions {
    public final Map<Class<?>, ArrayDeque<Runnable>> queues = new HashMap<>();
}
