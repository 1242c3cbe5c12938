/*
 * Records the class of each activity resumed anywhere in the application into
 * ReaderActivity.lastActivityClass, because it is registered on the Application rather than on one
 * activity. The tracker keeps a reference to the ReaderActivity that created it and removes itself
 * from the application's lifecycle callbacks once that activity is destroyed; the other lifecycle
 * callbacks do nothing.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final ReaderActivity activity;

    public ActivityTracker(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ReaderActivity.lastActivityClass = activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Compared by identity: destruction of any other activity leaves the tracker registered,
        // and only its owner's destruction unregisters it.
        if (activity == this.activity) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityStopped(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
