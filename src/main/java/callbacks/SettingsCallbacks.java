package callbacks;

import app.trial.PremiumTrialPresenter;
import io.reactivex.functions.Consumer;

/**
 * Bus listeners of the trial flow, chosen by kind. Kind 5: the account settings changed, so the
 * presenter asks again, quietly, whether a trial can start.
 */
public final class SettingsCallbacks implements Consumer<Object> {
    private final PremiumTrialPresenter presenter;
    private final int kind;

    public SettingsCallbacks(PremiumTrialPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object event) {
        if (kind == 5) {
            presenter.requestTrial(false);
        }
    }
}
