// Stand-in for Google Analytics v4 (play-services-analytics): Tracker under its shrunk name. It keeps
// nothing and sends nothing.
package x5;

import android.content.Context;

import java.util.Map;

public class f_2 {
    /** Exceptions are reported. */
    public boolean a;

    public f_2(Context context, String trackingId) {
    }

    /** Finishes the tracker's setup. */
    public void zzW() {
    }

    /** Sets a value sent with every later hit. */
    public void c(String key, String value) {
    }

    /** Sends a hit. */
    public void b(Map<String, String> hit) {
    }
}
