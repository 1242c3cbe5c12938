package measurement;

import android.os.Bundle;

/** The analytics SDK's connector: logs events under an origin, and lets one listener per origin hear them. */
public interface AnalyticsGateway {
    /** A registered listener; unregister stops it. */
    interface Handle {
        void unregister();
    }

    /** Null when a listener is already registered for the origin. */
    Handle registerListener(String origin, crash.AnalyticsListener listener);

    void logEvent(String origin, String name, Bundle params);
}
