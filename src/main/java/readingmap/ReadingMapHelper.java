package readingmap;

import android.os.SystemClock;

/** Measures how long the radio has been playing for the reading map: start and pause bracket each stretch of playback. */
public final class ReadingMapHelper {
    private long startedAt = -1;
    private long elapsedMs;

    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void pause() {
        if (startedAt >= 0) {
            elapsedMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public void clear() {
        startedAt = -1;
        elapsedMs = 0;
    }
}
