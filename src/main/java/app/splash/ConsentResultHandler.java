/*
 * Callback that SplashViewModel.reload hands to requestConsent, called with the onboarding status.
 * For a known status it updates the stored onboarding flags and may build a status request with
 * StringUtils.sendStatus. It then tells the controller's onComplete whether the splash should
 * show. Last, it picks the next splash step from login state, GDPR acceptance and the stored
 * flags: the GDPR stage, authorization, a destination message, onboarding, or closing the splash.
 */
package app.splash;

import app.di.AppComponent3;
import app.onboarding.OnboardingStatus;
import app.onboarding.OnboardingStatusController;

import app.strings.StringUtils;

import config.AppConfig;
import config.DataSource;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsentResultHandler extends Lambda implements Function1 {
    public final SplashViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        boolean showSplash;
        OnboardingStatus it = (OnboardingStatus) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // UNKNOWN, which requestConsent passes when onboarding is disabled, skips all status
        // bookkeeping and goes straight to choosing the next step.
        if (it != OnboardingStatus.UNKNOWN) {
            OnboardingStatusController companion = OnboardingStatusController.Companion.getInstance();
            DataSource settings = AppComponent3.getInstance().getSettings();
            // onboardingStatus holds COMPLETED and is reused below as the status sent when
            // settings already record onboarding as completed.
            OnboardingStatus onboardingStatus = OnboardingStatus.COMPLETED;
            Single statusRequest = null;
            if (it == onboardingStatus) {
                AppComponent3.getInstance().getSettings().completeOnboarding();
                showSplash = false;
            } else {
                OnboardingStatus onboardingStatus2 = OnboardingStatus.CANCELLED_OR_ABORTED;
                if (it == onboardingStatus2) {
                    DataSource settings2 = AppComponent3.getInstance().getSettings();
                    settings2.cancelOnboarding();
                    settings2.resetOnboardingFlags();
                    // If settings still report onboarding completed after the cancel, COMPLETED is
                    // sent and the splash stays hidden; otherwise the splash is shown.
                    if (settings.isOnboardingCompleted()) {
                        statusRequest = StringUtils.sendStatus(new StringUtils(), onboardingStatus);
                        showSplash = false;
                    } else {
                        showSplash = true;
                    }
                } else if (it == OnboardingStatus.NOT_COMPLETED) {
                    // A locally completed onboarding is reported as COMPLETED. Otherwise, if
                    // onboarding is enabled and neither show flag is set, CANCELLED_OR_ABORTED is
                    // sent and the splash shows.
                    if (settings.isOnboardingCompleted()) {
                        statusRequest = StringUtils.sendStatus(new StringUtils(), onboardingStatus);
                        showSplash = false;
                    } else if (settings.isOnboardingEnabled()
                            && !settings.preferences.getBoolean("need_show_onboarding", false)
                            && !settings.preferences.getBoolean("need_show_onboarding_intro", false)) {
                        showSplash = true;
                        statusRequest = StringUtils.sendStatus(new StringUtils(), onboardingStatus2);
                    } else {
                        showSplash = false;
                    }
                } else {
                    showSplash = false;
                }
            }
            // The request runs only once subscribed; its Disposable goes into the controller's
            // set.
            if (statusRequest != null) {
                companion.disposables.add(statusRequest.subscribe());
            }
            companion.onComplete.invoke(showSplash);
        }
        boolean isLoggedIn = viewModel.isServiceLoggedIn();
        AppConfig appConfig = viewModel.appConfiguration;
        AppConfig.Splash splash = appConfig.splash;
        // GDPR shows only when the splash config enables it and the GdprAccepted preference is not
        // yet true.
        boolean showGDPR = splash.gdprEnabled && !viewModel.userSettings.preferences.getBoolean("GdprAccepted", false);
        if (isLoggedIn) {
            android.support.v4.media.c_2.g(viewModel.userSettings.preferences, "is_splash_passed", true);
        }
        // The order sets priority: GDPR first, then a pending splash or a due login, then a direct
        // destination for logged-out users who have not finished onboarding, then the onboarding
        // intro; otherwise the splash closes.
        if (showGDPR) {
            viewModel.stage.setValue(SplashStage.GDPR);
        } else if (viewModel.isSplashPending() || viewModel.needToShowSplashLogin()) {
            viewModel.showAuthorization();
        } else if (!isLoggedIn && viewModel.userSettings.isOnboardingEnabled() && !viewModel.appConfiguration.splash.enabled && !viewModel.userSettings.isOnboardingCompleted()) {
            SplashViewModel splashViewModel = viewModel;
            AppConfig.Splash splash2 = splashViewModel.appConfiguration.splash;
            // A hidden sign-up or a home-only config sends the user home; otherwise they go to
            // sign-up.
            String event = splash2.signUpHidden || splash2.homeOnly ? "DESTINATION_SCREEN_HOME" : "DESTINATION_SCREEN_SIGN_UP";
            splashViewModel.postDestination(event);
        } else if (viewModel.userSettings.isOnboardingEnabled() && viewModel.userSettings.preferences.getBoolean("need_show_onboarding_intro", false)) {
            viewModel.events.setValue(new SplashState.ShowOnboarding());
        } else {
            viewModel.markSplashPassed();
        }
        return Unit.INSTANCE;
    }

    public ConsentResultHandler(SplashViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
