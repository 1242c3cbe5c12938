package com.evsanor.pressreader.android.oem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.evsanor.laopinion.android.R;

import app.core.ServiceCache;
import app.di.AppComponent3;
import app.splash.SplashStage;
import app.splash.SplashViewModel;
import backend.BackendServer;
import config.DataSource;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app started as a new user starts it, for the tests (a JUnit rule): the stand-in backend on
 * loopback, the manifest's launcher activity on a new device. The graph outlives the test, so the
 * device is made new again afterwards.
 */
public class StartedApp extends ExternalResource {
    public BackendServer backend;
    public ActivityController<Main> controller;

    @Override
    protected void before() throws Throwable {
        backend = BackendServer.start();
        // A library load an earlier test left running may have landed after its end: the library starts empty.
        app.issue.LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        library.getItems().forEach(library::remove);
        AppComponent3.getInstance().getConfig().serverUrl = backend.url();
        AppComponent3.getInstance().getConfig().auth0.domain = backend.auth0Domain();
        // The client configuration an earlier test loaded names that test's backend: this one's image server replaces it.
        if (gifts.GiftRepository.current().getValue() != null) {
            gifts.GiftRepository configuration = new gifts.GiftRepository();
            configuration.imageServerDownloadUrl = backend.url() + "image";
            gifts.GiftRepository.current().onNext(configuration);
        }
    }

    @Override
    protected void after() {
        if (controller != null) {
            // The screens over the tabs and over the tab's first screen close first, as a user closes them: their view
            // models let go of what they follow (the store's follows the hot zone).
            controller.get().dialogRouterFragment.clearStack();
            controller.get().routerFragment.popToRoot();
            shadowOf(Looper.getMainLooper()).idle();
            controller.pause().stop().destroy();
        }
        // The library's downloads under way stop before their backend goes (a failed one's toast came in the next test's start).
        AppComponent3.getInstance().getLibraryManager().getItems().forEach(AppComponent3.getInstance().downloadService::cancel);
        backend.stop();
        // A library sync under way ends (its backend is gone) before the library is emptied: no issue of this backend is left for the next test.
        try {
            settleUntil(() -> !app.issue.LibraryManager.refreshing);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removed as the app removes a service, so its reachability list lets it go too.
        ((ServiceCache) AppComponent3.getInstance().getServiceManager()).removeService("daily", false);
        // The library and the delivery list a new device starts with are empty.
        app.issue.LibraryManager library = AppComponent3.getInstance().getLibraryManager();
        library.getItems().forEach(library::remove);
        AppComponent3.getInstance().databaseHelper.getDatabase().delete("my_library_stats", null, null);
        downloads.DownloadManager.stateSubject.onNext(new app.core.Resource.Loading<>());
        DataSource settings = AppComponent3.getInstance().getSettings();
        settings.selectedDir = null;
        settings.preferences.edit().remove("GdprAccepted").remove("is_splash_passed").commit();
        // The hub's filter buttons and the books' availability are kept per process: a new device has none.
        filters.BookFilterCache.getInstance().cache.clear();
        AppComponent3.getInstance().getBooksRepository().clear();
        // Nothing is saved to read later on a new device.
        AppComponent3.getInstance().collectionsRepository.readLaterIds.clear();
        AppComponent3.getInstance().collectionsRepository.latestResponse = null;
        ((provider.ArticleListProvider) provider.ArticleProviderHolder.instance.get()).setArticles(java.util.List.of());
    }

    /** Launches Main, answers the storage question a new device gets with Yes, and returns at the splash's next stage. */
    public Main launch() throws InterruptedException {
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

    /** Launches Main, consents and goes on without signing in: returns at the start tab. */
    public Main startTab() throws InterruptedException {
        Main main = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.consent_dialog_ok).performClick();
        settleUntil(() -> stage(main) == SplashStage.Authorization);
        main.findViewById(R.id.splash_skip).performClick();
        settleUntil(() -> stage(main) == SplashStage.Closed);
        // The start's trial check has had its answer, so a sign-in that follows isn't the user it asked about.
        if (AppComponent3.getInstance().getConfig().trial.enabled) {
            settleUntil(() -> new ViewModelProvider(main).get(SplashViewModel.class).events.getValue() instanceof app.splash.SplashState.Timed);
        }
        return main;
    }

    /** Runs the main looper until the background work the app started has brought about done (at most 30 s). */
    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A finger's tap: the view brought on screen, then touch down and up at its centre, sent to its window, so the view under the finger takes it. */
    public static void tap(android.view.View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps Continue on "Choose your newspapers" where the start opened it (a catalogue without issues): it covers the tabs until then. */
    public static void continuePastTheChoice(Main main) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        if (!(main.dialogRouterFragment.getTopBaseFragment() instanceof catalog.CatalogFragment)) {
            return;
        }
        android.view.ViewGroup choice = (android.view.ViewGroup) main.dialogRouterFragment.getTopBaseFragment().requireView();
        tap(choice.getChildAt(choice.getChildCount() - 1));
        settleUntil(() -> !(main.dialogRouterFragment.getTopBaseFragment() instanceof catalog.CatalogFragment));
    }

    public static SplashStage stage(Main main) {
        return new ViewModelProvider(main).get(SplashViewModel.class).stage.getValue();
    }
}
