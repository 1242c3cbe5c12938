// Stand-in for Google Analytics v4 (play-services-analytics): Tracker under its shrunk name. Nothing
// is sent anywhere; the tracker only keeps its settings.
package x5;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    public final Context context;
    public final String trackingId;
    /** Exceptions are reported (enableExceptionReporting). */
    public boolean a;
    private final Map<String, String> values = new HashMap<>();

    public f_2(Context context, String trackingId) {
        this.context = context;
        this.trackingId = trackingId;
        synchronized (a_2.h) {
            a_2.h.add(this);
        }
    }

    /** Finishes the tracker's setup. */
    public void zzW() {
    }

    /** Sets a value sent with every later hit. */
    public void c(String key, String value) {
        values.put(key, value);
    }

    /** Sends a hit: the stand-in drops it. */
    public void b(Map<String, String> hit) {
    }
}
