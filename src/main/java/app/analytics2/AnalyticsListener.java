package app.analytics2;

import android.os.Bundle;

/** Receives each analytics event: its name and parameters. */
public interface AnalyticsListener {
    void onEvent(String name, Bundle params);
}
