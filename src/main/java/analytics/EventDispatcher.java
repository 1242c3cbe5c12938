package analytics;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import logging.Logger2;

/**
 * Runs the KYM reports (AnalyticsEventListener's read and download reports) against the KYM
 * analytics configuration: each posted report gets the configuration once it is loaded.
 */
public final class EventDispatcher {

    private final EventQueue eventQueue;

    public EventDispatcher(Single<KymAnalyticsConfig> config) {
        this.eventQueue = new EventQueue(config);
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    /** The reports waiting for the configuration; a failed load drops them with a log line. */
    public static final class EventQueue {
        private final Single<KymAnalyticsConfig> config;

        EventQueue(Single<KymAnalyticsConfig> config) {
            this.config = config;
        }

        public void post(Consumer<? super KymAnalyticsConfig> report) {
            config.subscribe(report, Logger2::error);
        }
    }
}
