package com.evsanor.pressreader.android.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.laopinion.android.R;

import app.core.ServiceCache;
import app.di.AppComponent3;
import app.fragments.MyLibraryFragment;
import app.home.HomeFragment;
import app.publications.hub.PublicationsHubFragment;
import app.splash.SplashStage;
import app.splash.SplashViewModel;
import backend.BackendServer;
import config.AppConfig;
import config.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The launcher activity, started from the manifest as Android starts it, on a new device. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    private BackendServer backend;
    private ActivityController<Main> controller;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        AppComponent3.getInstance().getConfig().serverUrl = backend.url();
    }

    /** The activity ends before the backend; the graph outlives the test, so the device is made new again. */
    @After
    public void stop() {
        controller.pause().stop().destroy();
        backend.stop();
        ((ServiceCache) AppComponent3.getInstance().getServiceManager()).servicesMap.remove("daily");
        DataSource settings = AppComponent3.getInstance().getSettings();
        settings.selectedDir = null;
        settings.preferences.edit().remove("GdprAccepted").remove("is_splash_passed").commit();
    }

    /** Launches Main, answers the storage question a new device gets with Yes, and returns at the splash's next stage. */
    private Main launch() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Main.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(Main.class, launch).setup();
        // The progress of the authorization comes first, then the storage question.
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settleUntil(() -> stage(controller.get()) != SplashStage.Loading);
        return controller.get();
    }

    /** Runs the main looper until the background work of the start has brought about done (at most 30 s). */
    private static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static SplashStage stage(Main main) {
        return new ViewModelProvider(main).get(SplashViewModel.class).stage.getValue();
    }

    @Test
    public void consentThenTheSplashChoiceLeadToTheStartTab() throws InterruptedException {
        Main main = launch();
        assertEquals(SplashStage.GDPR, stage(main));
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> stage(main) != SplashStage.GDPR);
        assertTrue(AppComponent3.getInstance().getSettings().preferences.getBoolean("GdprAccepted", false));

        // The splash not yet passed offers sign-in; going on without it closes the splash.
        assertEquals(SplashStage.Authorization, stage(main));
        main.findViewById(R.id.splash_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashStage.Closed, stage(main));
        HomeFragment home = (HomeFragment) main.routerFragment.getTopBaseFragment();
        // The start tab's first row is an article of the backend's home feed.
        settleUntil(() -> home.adapter.getItem(0) != null);
        assertNotNull(home.adapter.getItem(0));
    }

    @Test
    public void theBottomBarOpensEachStartTab() throws InterruptedException {
        Main main = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> stage(main) == SplashStage.Authorization);
        main.findViewById(R.id.splash_skip).performClick();
        int[] tabs = {R.id.tab_my_library, R.id.tab_local_store, R.id.tab_favorites, R.id.tab_newsfeed};
        Class<?>[] screens = {MyLibraryFragment.class, PublicationsHubFragment.class, PublicationsHubFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], main.routerFragment.getTopBaseFragment().getClass());
        }
    }

    @Test
    public void aRequiredSignInIsAskedForAndItsCancelLeavesTheApp() throws InterruptedException {
        AppConfig config = AppComponent3.getInstance().getConfig();
        config.account.signInRequired = true;
        try {
            Main main = launch();
            settleUntil(() -> main.startupDialog != null);
            main.startupDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(main.isFinishing());
        } finally {
            config.account.signInRequired = false;
        }
    }

    @Test
    public void cancellingConsentLeavesTheApp() throws InterruptedException {
        Main main = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertFalse(AppComponent3.getInstance().getSettings().preferences.getBoolean("GdprAccepted", false));
    }
}
