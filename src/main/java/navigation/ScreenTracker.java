package navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import analytics2.AnalyticsEvents;
import analytics2.AnalyticsTracker;

/** Reports a main screen to the analytics trackers each time it shows. */
public final class ScreenTracker {
    /** The screens reported. */
    public enum NavTarget {
        MY_LIBRARY
    }

    private final AnalyticsTracker analytics;

    public ScreenTracker(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /** Nothing is reported for a fragment without an activity. */
    public void trackScreen(Fragment fragment, NavTarget target) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        for (AnalyticsEvents tracker : analytics.trackers) {
            if (target == NavTarget.MY_LIBRARY) {
                tracker.trackDownloaded(activity);
            }
        }
    }
}
