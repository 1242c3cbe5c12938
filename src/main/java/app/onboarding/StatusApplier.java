/*
 * A function object that hands an onboarding status to applyStatus on the current controller. The
 * controller is looked up at each call, so it follows reset. Its type fits a fetchStatus
 * completion.
 */
package app.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatusApplier extends Lambda<Unit> implements Function1<OnboardingStatus, Unit> {

    public static final StatusApplier INSTANCE = new StatusApplier();

    public StatusApplier() {
        super(1);
    }

    @Override
    public Unit invoke(OnboardingStatus onboardingStatus) {
        OnboardingStatusController.Companion.getInstance().applyStatus(onboardingStatus);
        return Unit.INSTANCE;
    }
}
