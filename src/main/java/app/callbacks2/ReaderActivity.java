/*
 * Base reader activity that keeps the screen awake while the user is active, counts started
 * activities to detect when the app enters and leaves the foreground, and shows a confirmation
 * dialog before downloads on limited mobile connections. Every touch and key press goes through
 * recordUserActivity, which moves lastTouchTime forward and calls updateKeepScreenOn. That method
 * sets FLAG_KEEP_SCREEN_ON and, unless the config keeps the screen on permanently, schedules
 * inactivityRunnable to clear the flag after the timeout. onStart and onStop in every subclass
 * share one VersionTracker counter and its preference flags.
 */
package app.callbacks2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;

import analytics.LifecycleTracker;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import bus.RxBus;
import app.util2.FeatureFlags;
import app.core.NetworkUtils;
import app.core.VersionTracker;
import threads.MainThread;

public class ReaderActivity extends AppCompatActivity implements app.reader.navigation.BaseActivity {

    /**
     * Static and written by ActivityTracker on each resume in the process, so it holds the class
     * of the activity resumed most recently, which need not be a ReaderActivity.
     */
    public static Class lastActivityClass;

    /**
     * Event type that the bus subscription in onCreate listens for; it has no members.
     */
    public static final class ReaderActivityStub {
    }
    /**
     * Set only when the config enables activity events; onDestroy cancels it.
     */
    public io.reactivex.internal.subscribers.LambdaSubscriber loadSubscription;

    /**
     * The one download confirmation dialog this activity may hold; onPause dismisses and clears
     * it.
     */
    public AlertDialog dialog;
    /**
     * True from onPause until onResume; while it is set, runWithDownloadConfirm never shows a
     * dialog.
     */
    public boolean paused;

    /**
     * Tracks the last value applied to FLAG_KEEP_SCREEN_ON, so updateKeepScreenOn can skip
     * requests that change nothing.
     */
    public boolean keepScreenOn;
    /**
     * Starts at construction time, so the first timeout counts from creation until the first
     * touch.
     */
    public long   lastTouchTime = System.currentTimeMillis();

    public boolean isNewspaperView() {
        return this instanceof NewspaperView;
    }

    public boolean shouldForcePortrait() {
        // Tablets keep free orientation; onCreate locks every other device to portrait.
        return !FeatureFlags.isTablet();
    }

    public Runnable inactivityRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable checks the elapsed time when it fires: a touch during the wait moves
            // lastTouchTime, so it reschedules itself for the remainder. With a 60000 ms timeout
            // and the last touch 20000 ms ago, the new delay is 40000 ms. Math.max keeps the delay
            // at least 1 ms, and Math.abs turns a backwards clock jump into elapsed time.
            if (!ReaderActivity.this.isFinishing() && getInactivityTimeout() > 0) {
                // Removing any queued copy first keeps at most one runnable pending.
                MainThread.getHandler().removeCallbacks(inactivityRunnable);
                if (Math.abs(System.currentTimeMillis() - lastTouchTime) >= getInactivityTimeout()) {
                    updateKeepScreenOn(false);
                } else {
                    MainThread.getHandler().postDelayed(inactivityRunnable, Math.max(1, lastTouchTime + getInactivityTimeout() - System.currentTimeMillis()));
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the component before any AppComponent3.getInstance() call below.
        AppComponent3.initialize(getApplicationContext());
        // Each instance registers its own tracker, which unregisters itself when this activity is
        // destroyed.
        getApplication().registerActivityLifecycleCallbacks(new ActivityTracker(this));

        if (shouldForcePortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (AppComponent3.getInstance().getConfig().reader.handleActivityEvents) {
            // The subscription is stored as a LambdaSubscriber so onDestroy can cancel it through
            // SubscriptionHelper.
            this.loadSubscription = (io.reactivex.internal.subscribers.LambdaSubscriber) RxBus.instance
                    .listen(ReaderActivityStub.class)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PublicationFragment(this, 0));
        }
    }

    @Override
    public void onDestroy() {
        io.reactivex.internal.subscribers.LambdaSubscriber s = loadSubscription;
        if (s != null) {
            // Cancelling stops bus events from reaching PublicationFragment after this activity is
            // destroyed.
            io.reactivex.internal.subscriptions.SubscriptionHelper.cancel(s);
        }
        // A NullPointerException or IllegalStateException from the superclass teardown is logged
        // under "SuppressedException" and not rethrown.
        try {
            super.onDestroy();
        } catch (NullPointerException | IllegalStateException ex) {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("SuppressedException");
            logger.e(ex);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key press counts as user activity, just as a touch does, and renews the screen-on
        // state.
        recordUserActivity();
        try {
            return super.onKeyDown(keyCode, event);
        } catch (IllegalStateException ex) {
            timber.log.Timber.e(ex);
            return false;
        }
    }

    @Override
    public void onPause() {
        // Screen-on is released and the dialog dismissed before super.onPause, so no confirmation
        // dialog outlasts the paused state.
        updateKeepScreenOn(false);
        paused = true;
        if (this.dialog != null) {
            dialog.dismiss();
            this.dialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        AppComponent3.getInstance().sessionTracker().onActivityResumed();

        supportInvalidateOptionsMenu();

        // The screen stays on when an inactivity timeout applies or the config asks for it
        // permanently; recordUserActivity uses the same test.
        updateKeepScreenOn(getInactivityTimeout() > 0 || AppComponent3.getInstance().getConfig().reader.keepScreenOn);
    }

    /**
     * Returns true only when the warning dialog was shown, and then the runnable is handed to the
     * dialog's buttons. The dialog appears only when the activity is neither finishing nor paused,
     * item is non-null, no dialog is showing, the config does not skip the warning, a mobile
     * network entry exists, connectivity is limited and the item is unconfirmed. Otherwise,
     * including for a null item or while a dialog is showing, the runnable runs at once, and any
     * throwable it raises is logged and reported instead of propagating.
     */
    public final boolean runWithDownloadConfirm(Runnable runnable, LibraryItem item) {

        boolean showed = false;
        if (!isFinishing() && !paused && item != null) {
            // A dialog that is held but no longer showing is dismissed and dropped before a new
            // one can be built.
            if (dialog == null || !dialog.isShowing()) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

                if (!AppComponent3.getInstance().getConfig().general.skipLargeDownloadWarning) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getNetworkInfo returns null on devices without mobile networking, and then
                    // no warning is shown.
                    NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (activeNetwork != null) {
                        if (NetworkUtils.isLimitedConnectivity() && !item.downloadConfirmed) {
                            ContextThemeWrapper themedContext = new ContextThemeWrapper(this, R.style.Theme_Pressreader);
                            LayoutInflater li = LayoutInflater.from(themedContext);
                            View viewInflated = li.inflate(R.layout.download_using_wifi_only, null);
                            final CheckBox checkBox = viewInflated.findViewById(com.appboy.ui.R.id.checkbox);
                            // The checkbox starts from the current Wi-Fi-only setting;
                            // DialogClickAction receives it together with the item and the
                            // runnable for the proceed button.
                            checkBox.setChecked(AppComponent3.getInstance().getSettings().isWifiOnly());

                            // Setting this before the dialog is built keeps the immediate run
                            // below from happening.
                            showed = true;

                            AlertDialog.Builder builder = new AlertDialog.Builder(themedContext, R.style.Theme_Pressreader_Info_Dialog_Alert);

                            builder.setTitle(R.string.downloading_large_file);
                            builder.setView(viewInflated);
                            builder.setNegativeButton(R.string.btn_cancel, new DialogButtonListener(item, 0));
                            builder.setPositiveButton(R.string.proceed, new DialogClickAction(checkBox, item, runnable, 0));

                            dialog = builder.create();
                            dialog.show();
                        }
                    }
                }
            }
        }
        if (!showed) {
            try {
                runnable.run();
            } catch (Throwable ex) {
                timber.log.Timber.e(ex);
                AppComponent3.getInstance().errorReporter.report(ex);
            }
        }
        return showed;
    }

    @Override
    public void onStart() {
        VersionTracker tracker = VersionTracker.getInstance();
        // The first started activity opens a new foreground session.
        if (++tracker.startedActivities == 1) {
            tracker.sessionStartTime = System.currentTimeMillis();
            // When app_background is false and app_first_run is already true, the last recorded
            // state was foreground, and the current version name is saved under
            // unhandled_crash_app_version.
            if (!tracker.settings.preferences.getBoolean("app_background", false)
                    && tracker.settings.preferences.getBoolean("app_first_run", false)) {
                tracker.settings.preferences.edit().putString("unhandled_crash_app_version", tracker.settings.appInfo.versionName).apply();
            }
            if (!tracker.settings.preferences.getBoolean("app_first_run", false)) {
                android.support.v4.media.c_2.g(tracker.settings.preferences, "app_first_run", true);
            }
            android.support.v4.media.c_2.g(tracker.settings.preferences, "app_background", false);
        }
        // LifecycleTracker is notified before super.onStart here, but after super.onStop in
        // onStop.
        LifecycleTracker.onActivityChanged(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LifecycleTracker.onActivityChanged(this);
        VersionTracker tracker = VersionTracker.getInstance();
        int started = tracker.startedActivities;
        // The decrement stops at zero, so an onStop without a matching onStart cannot make the
        // count negative.
        if (started > 0) {
            tracker.startedActivities = started - 1;
        }
        // The last stopped activity sends the app to the background.
        if (tracker.startedActivities == 0) {
            if (!tracker.settings.preferences.getBoolean("had_long_session", false)) {
                long now = System.currentTimeMillis();
                long start = tracker.sessionStartTime;
                // Sessions longer than five minutes
                if (now - (start == 0L ? System.currentTimeMillis() : start) > 300000L) {
                    android.support.v4.media.c_2.g(tracker.settings.preferences, "had_long_session", true);
                }
            }
            android.support.v4.media.c_2.g(tracker.settings.preferences, "app_background", true);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title is copied to the support action bar only when one exists; otherwise only the
        // window title changes.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public final void setTitle(int titleId) {
        super.setTitle(titleId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    public final void applyTheme() {
        // forceDarkTheme overrides the user's dark mode setting, and both select the same dark
        // theme. setTheme takes effect only for views inflated after this call.
        if (AppComponent3.getInstance().getConfig().general.forceDarkTheme) {
            setTheme(R.style.Theme_Pressreader_DarkHomefeed);
        } else if (AppComponent3.getInstance().getSettings().isDarkMode(this)) {
            setTheme(R.style.Theme_Pressreader_DarkHomefeed);
        } else {
            setTheme(R.style.Theme_Pressreader);
        }
    }

    public final long getInactivityTimeout() {
        // Zero turns off the inactivity timer, so only NewspaperView instances use the
        // postponeSleep setting.
        return isNewspaperView() ? AppComponent3.getInstance().getSettings().postponeSleep : 0;
    }

    public final void recordUserActivity() {
        lastTouchTime = System.currentTimeMillis();
        updateKeepScreenOn(getInactivityTimeout() > 0 || AppComponent3.getInstance().getConfig().reader.keepScreenOn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        recordUserActivity();
        return super.dispatchTouchEvent(ev);
    }

    // Keeps the screen on; unless always on, it is released after the inactivity timeout.
    public final void updateKeepScreenOn(boolean keep) {
        // The early return means repeated touches do not re-post the runnable; the pending
        // runnable reads lastTouchTime itself when it fires.
        if (keep == this.keepScreenOn) {
            return;
        }
        this.keepScreenOn = keep;
        MainThread.getHandler().removeCallbacks(inactivityRunnable);

        // The flag is cleared first and re-added only when keep is true, so the window state
        // always matches the argument.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // When the config keeps the screen on permanently, no timer is posted and the flag
            // stays set until onPause. Otherwise, with a 120000 ms timeout and a touch just now,
            // the delay is 120000 ms.
            if (!AppComponent3.getInstance().getConfig().reader.keepScreenOn) {
                MainThread.getHandler().postDelayed(inactivityRunnable, Math.max(1, lastTouchTime + getInactivityTimeout() - System.currentTimeMillis()));
            }
        }
    }

}
