package analytics;

import android.os.Bundle;

import crash.EventLogger;
import measurement.AnalyticsGateway;

/** Logs the crash reporter's events through the analytics connector, under the crash reporter's origin. */
public final class EventForwarder implements EventLogger {
    public final AnalyticsGateway gateway;

    public EventForwarder(AnalyticsGateway gateway) {
        this.gateway = gateway;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        gateway.logEvent("clx", name, params);
    }
}
