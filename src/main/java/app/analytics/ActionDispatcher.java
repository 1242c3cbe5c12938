package app.analytics;

import app.onboarding.OnboardingStatusController;
import app.onboarding.StatusApplier;

import events.ServiceChange;

/**
 * Consumer of bus events; kind picks the target's type and the handling. Kind 19, the only one:
 * OnboardingStatusController on a ServiceChange.
 */
public final class ActionDispatcher implements io.reactivex.functions.Consumer {
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // The onboarding status of the account switched to is fetched and replaces the local one.
        OnboardingStatusController controller = (OnboardingStatusController) target;
        ServiceChange change = (ServiceChange) value;
        controller.fetchStatus(change.current, controller.disposables, StatusApplier.INSTANCE);
    }
}
