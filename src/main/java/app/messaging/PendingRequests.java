package app.messaging;

import java.util.HashSet;
import java.util.Set;

/** The article URLs whose requests are on their way; guarded by this object. */
public final class PendingRequests {
    public final Set<String> inFlight = new HashSet<>();
}
