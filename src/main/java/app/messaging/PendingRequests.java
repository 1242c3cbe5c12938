package app.messaging;

import java.util.HashSet;
import java.util.Set;

/** The article URLs whose requests are on their way; guarded by this object. */
public final class PendingRequests {
    public final Set<String> inFlight = new HashSet<>();

    /** Marks the URL as on its way; false when it already was. */
    public synchronized boolean add(String url) {
        return inFlight.add(url);
    }
}
