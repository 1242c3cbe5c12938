package analytics;

import android.os.SystemClock;

/**
 * Counts the app's usage sessions from the reader screens' resumes: a resume more than
 * SESSION_TIMEOUT_MS after the previous one starts a new session.
 */
public final class SessionTracker {
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    private long lastResumedAt;
    private int sessionCount;

    /** A reader screen came to the front. */
    public synchronized void onActivityResumed() {
        long now = SystemClock.elapsedRealtime();
        if (sessionCount == 0 || now - lastResumedAt > SESSION_TIMEOUT_MS) {
            sessionCount++;
        }
        lastResumedAt = now;
    }
}
