package activities;

import android.app.Activity;

/** Checks on the activity a screen is attached to. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activity itself; a screen that is not attached (null activity) is an error of the caller. */
    public static Activity requireActivity(Activity activity) {
        if (activity == null) {
            throw new IllegalStateException("not attached to an activity");
        }
        return activity;
    }
}
