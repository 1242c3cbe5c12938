package analytics;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the activity whose start or stop was reported last, so trackers can tell which screen is in front. */
public final class LifecycleTracker {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private LifecycleTracker() {
    }

    public static void onActivityChanged(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
