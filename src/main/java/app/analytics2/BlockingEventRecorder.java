package app.analytics2;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import crash.EventLogger;
import logging.Logger2;

/**
 * Logs an event and waits (at most half a second) until analytics reports it back, so the event
 * is recorded before a crash ends the process.
 */
public final class BlockingEventRecorder implements EventLogger, AnalyticsListener {
    private static final long TIMEOUT_MILLIS = 500;

    public final EventLogger logger;
    private final Object lock = new Object();
    private volatile CountDownLatch latch;

    public BlockingEventRecorder(EventLogger logger) {
        this.logger = logger;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            latch = new CountDownLatch(1);
            logger.logEvent(name, params);
            try {
                latch.await(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Logger2.error(e);
                Thread.currentThread().interrupt();
            }
            latch = null;
        }
    }

    @Override
    public void onEvent(String name, Bundle params) {
        CountDownLatch waiting = latch;
        if (waiting != null) {
            waiting.countDown();
        }
    }
}
