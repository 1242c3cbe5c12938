package crash;

import android.os.Bundle;

/** Logs an analytics event on the crash reporter's behalf. */
public interface EventLogger {
    void logEvent(String name, Bundle params);
}
