/*
 * Checks what the manifest's Application leaves behind: it is a ReaderApplication, and its
 * settings preferences already hold the onboarding experiment key. It also checks that a
 * connectivity broadcast reaches NetworkUtils' subject. The test runs without the StartedApp rule.
 */
package com.evsanor.pressreader.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.core.NetworkUtils;
import app.di.AppComponent3;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, as Android runs it from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class ReaderApplicationTest {

    @Test
    public void startBuildsTheGraphAndFollowsTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReaderApplication);
        assertTrue(AppComponent3.getInstance().getSettings().preferences.contains("show_onboarding_experiment_state"));

        // The observer subscribes before the broadcast, so exactly one value after the looper
        // idles means the one broadcast produced one emission.
        TestObserver<Boolean> changes = NetworkUtils.connectivitySubject.test();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        changes.assertValueCount(1);
    }
}
