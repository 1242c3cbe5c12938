/*
 * Callback that takes an onboarding status after the consent screen is dismissed. It passes the
 * status to the shared OnboardingStatusController, then either closes the splash or asks the view
 * to show onboarding.
 */
package app.splash;

import app.onboarding.OnboardingStatus;
import app.onboarding.OnboardingStatusController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ConsentDismissHandler extends Lambda implements Function1 {
    public final SplashViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        OnboardingStatus it = (OnboardingStatus) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        OnboardingStatusController.Companion.getInstance().applyStatus(it);
        // Only a completed or cancelled onboarding ends the splash. Any other status posts
        // ShowOnboarding to the events LiveData instead.
        if (it == OnboardingStatus.COMPLETED || it == OnboardingStatus.CANCELLED_OR_ABORTED) {
            viewModel.markSplashPassed();
        } else {
            viewModel.events.setValue(new SplashState.ShowOnboarding());
        }
        return Unit.INSTANCE;
    }

    public ConsentDismissHandler(SplashViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
