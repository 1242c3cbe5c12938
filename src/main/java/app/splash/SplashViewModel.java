/*
 * View model that decides what the splash screen shows. The stage LiveData holds Loading,
 * Authorization, GDPR or Closed, and the events LiveData carries one-off SplashState events. Both
 * are written with setValue, which must run on the main thread. reload requests the onboarding
 * status, and ConsentResultHandler then chooses the next stage with the checks here. Preferences
 * such as is_splash_passed and last_time_splash_login_shown keep splash progress across launches,
 * and Rx subscriptions stay in disposables until onCleared.
 */
package app.splash;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.Service;

import bus.RxBus;

import app.core.ServiceManager;

import app.dialog.DialogEvent;

import app.dispatch.EventConsumer;

import app.onboarding.OnboardingStatus;
import app.onboarding.OnboardingStatusController;

import events.ServiceChange;

import config.AppConfig;
import config.DataSource;

import io.reactivex.Single;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.session.ServiceProvider;

public final class SplashViewModel extends ViewModel {
    public final AppConfig appConfiguration;
    public final DataSource userSettings;
    public final ServiceManager serviceManager;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final MutableLiveData<SplashStage> stage;
    public final MutableLiveData<SplashState> events;

    public SplashViewModel(AppConfig appConfiguration, DataSource userSettings, ServiceManager serviceManager) {
        super();
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        this.appConfiguration = appConfiguration;
        this.userSettings = userSettings;
        this.serviceManager = serviceManager;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.stage = new MutableLiveData<>();
        this.events = new MutableLiveData<>();
        // shouldShowSplash reads the fields assigned above, so this line must stay after them;
        // observers then see Loading or Closed on their first read.
        this.stage.setValue(shouldShowSplash() ? SplashStage.Loading : SplashStage.Closed);
        // observeOn moves service-change and dialog events to the main thread before their
        // handlers, CallbackDispatcher code 21 and EventConsumer code 20, receive them.
        disposables.add(
            RxBus.instance.listen(ServiceChange.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new vb.CallbackDispatcher(this, 21)));
        disposables.add(RxBus.instance.listen(DialogEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new EventConsumer(this, 20)));
    }

    /**
     * Stores is_splash_passed so isSplashPending turns false later, then closes the stage. The
     * guard stops Closed from being re-emitted, because LiveData notifies observers even when the
     * value is equal.
     */
    public final void markSplashPassed() {
        android.support.v4.media.c_2.g(userSettings.preferences, "is_splash_passed", true);
        SplashStage closed = SplashStage.Closed;
        if(stage.getValue() != closed) {
            stage.setValue(closed);
        }
    }

    /**
     * A login splash is due only for a logged-out user with the splash enabled and
     * need_to_show_splash_login unset or true. loginFrequency then decides, using the showing time
     * stored by showAuthorization.
     */
    public final boolean needToShowSplashLogin() {
        boolean show;
        if (isServiceLoggedIn() || !appConfiguration.splash.enabled) {
            return false;
        }
        if (userSettings.preferences.getBoolean("need_to_show_splash_login", true)) {
            AppConfig.LoginFrequency loginFreq = appConfiguration.splash.loginFrequency;
            switch (loginFreq) {
                case EveryTime:
                    show = true;
                    break;
                case Once:
                    // Once is true only while no showing has ever been stored, so the timestamp is
                    // still 0.
                    show = userSettings.preferences.getLong("last_time_splash_login_shown", 0L) == 0L;
                    break;
                case EveryDay:
                    // Cast before multiplying: 30 days is 2,592,000,000 ms, past int range. With
                    // dayInterval 1, a showing 2 hours ago gives 7,200,000 < 86,400,000, so false;
                    // with no timestamp the result is true.
                    show = (System.currentTimeMillis() - userSettings.preferences.getLong("last_time_splash_login_shown", 0L)) >= ((long) appConfiguration.splash.dayInterval * 86_400_000L);
                    break;
                case Never:
                    show = false;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return show;
        }
        return false;
    }

    /**
     * The splash is pending until is_splash_passed is stored, by markSplashPassed or by
     * ConsentResultHandler for a logged-in user. A disabled splash is never pending.
     */
    public final boolean isSplashPending() {
        return !userSettings.preferences.getBoolean("is_splash_passed", false) && appConfiguration.splash.enabled;
    }

    /**
     * Example: with authRequired false the splash shows at once; with authRequired true it shows
     * only when a login is due or the splash is pending.
     */
    public final boolean shouldShowSplash() {
        final AppConfig.Flags flags = appConfiguration.flags;
        return !flags.authRequired || needToShowSplashLogin() || isSplashPending();
    }

    /**
     * With onboarding disabled, the callback gets UNKNOWN synchronously. Otherwise the controller
     * fetches the status for the current service and is given this model's disposables.
     */
    public final void requestConsent(final Function1<? super OnboardingStatus, Unit> callback) {
        if (userSettings.isOnboardingEnabled()) {
            final Service service = ServiceProvider.getCurrentService();
            OnboardingStatusController.Companion.getInstance().fetchStatus(service, disposables, callback);
        } else {
            callback.invoke(OnboardingStatus.UNKNOWN);
        }
    }

    /**
     * HOMEFEED returns a subscription status. It runs on the io scheduler, and EventConsumer code
     * 12 receives the result on the main thread.
     */
    public final void loadHomefeedCache() {
        disposables.add(Single.fromCallable(HomefeedCacheLoader.HOMEFEED)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new EventConsumer(this, 12)));
    }

    /**
     * The time is stamped only on the switch into Authorization, so a repeated call does not reset
     * the Once or EveryDay timing.
     */
    public final void showAuthorization() {
        Object current = stage.getValue();
        SplashStage authorization = SplashStage.Authorization;
        if(current != authorization) {
            stage.setValue(authorization);
            DataSource settings = userSettings;
            long currentTimeMillis = System.currentTimeMillis();
            settings.preferences.edit().putLong("last_time_splash_login_shown", currentTimeMillis).apply();
        }
    }

    @Override
    public final void onCleared() {
        // clear disposes the bus listeners and any load still running; the set stays usable
        // afterwards.
        disposables.clear();
    }

    public final boolean isServiceLoggedIn() {
        Service service = serviceManager.getFallbackService();
        // With no fallback service, the user counts as logged out.
        return service != null ? service.isAuthorized() : false;
    }

    public final void postDestination(String destination) {
        events.setValue(new SplashState.Message(destination));
    }

    /** A service change runs the flow again while the splash is still up. */
    public final boolean shouldReload() {
        return stage.getValue() != SplashStage.Closed;
    }

    /** Runs the splash flow: fetches the onboarding status, then picks the next step. */
    public final void reload() {
        requestConsent(new ConsentResultHandler(this));
    }
}
