package handlers;

import app.trial.PremiumTrialPresenter;
import io.reactivex.functions.Consumer;

/**
 * Bus listeners of the trial flow, chosen by kind. Kind 4: the user changed (signed in from the
 * trial's sign-in screen), so the trial the user asked for is requested for the new user.
 */
public final class UserEventCallbacks implements Consumer<Object> {
    private final PremiumTrialPresenter presenter;
    private final int kind;

    public UserEventCallbacks(PremiumTrialPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        if (kind == 4) {
            presenter.requestTrial(true);
        }
    }
}
