package errors;

import android.widget.Toast;

import app.trial.PremiumTrialPresenter;
import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Error consumers of the trial flow, chosen by kind. Kind 6: the eligibility or offer request
 * failed; the error is logged and its message shown.
 */
public final class ErrorCallbacks implements Consumer<Throwable> {
    private final PremiumTrialPresenter presenter;
    private final int kind;

    public ErrorCallbacks(PremiumTrialPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        if (kind == 6) {
            Timber.e(error);
            Toast.makeText(presenter.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
