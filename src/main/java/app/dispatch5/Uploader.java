package app.dispatch5;

import java.util.HashMap;
import java.util.Map;

import n5.LogEventDropped;
import s5.SynchronizationGuard;

/** Uploads stored analytics events; keeps count of the events it had to drop. */
public final class Uploader {

    /** Counts of dropped events per log source and reason. */
    public interface ClientHealthMetricsStore {
        void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource);
    }

    /** An in-memory metrics store. */
    public static final class MemoryMetricsStore implements ClientHealthMetricsStore {
        public final Map<String, Map<LogEventDropped.Reason, Long>> dropped = new HashMap<>();

        @Override
        public synchronized void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
            Map<LogEventDropped.Reason, Long> bySource = dropped.get(logSource);
            if (bySource == null) {
                bySource = new HashMap<>();
                dropped.put(logSource, bySource);
            }
            Long previous = bySource.get(reason);
            bySource.put(reason, (previous != null ? previous : 0L) + count);
        }
    }

    public final ClientHealthMetricsStore clientHealthMetricsStore;
    public final SynchronizationGuard guard;

    public Uploader(ClientHealthMetricsStore clientHealthMetricsStore, SynchronizationGuard guard) {
        this.clientHealthMetricsStore = clientHealthMetricsStore;
        this.guard = guard;
    }
}
