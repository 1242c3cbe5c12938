package app.trial;

import android.widget.Toast;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;

import io.reactivex.functions.Consumer;
import model.CombinedResult;

/**
 * Result consumers of the trial flow, chosen by kind. Kind 0: the eligibility came back with the
 * profile and offers; an eligible user gets the subscriptions screen (which offers the trial),
 * otherwise a trial the user asked for (fromUser) is refused with a message.
 */
public final class EligibilityCallbacks implements Consumer<CombinedResult<?, TrialEligibilityResponse, ?, ?>> {
    private final PremiumTrialPresenter presenter;
    private final boolean fromUser;
    private final int kind;

    public EligibilityCallbacks(PremiumTrialPresenter presenter, boolean fromUser, int kind) {
        this.presenter = presenter;
        this.fromUser = fromUser;
        this.kind = kind;
    }

    @Override
    public void accept(CombinedResult<?, TrialEligibilityResponse, ?, ?> result) {
        if (kind == 0) {
            if (result.second.eligible) {
                presenter.navigator.openSubscriptions(presenter.activity);
            } else if (fromUser) {
                Toast.makeText(presenter.activity, R.string.trial_not_eligible, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
