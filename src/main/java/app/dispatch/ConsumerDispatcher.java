package app.dispatch;

import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;

import app.account.AuthorizationAction;
import app.account.AuthorizationFragment;
import io.reactivex.functions.Consumer;

/**
 * Consumer picked by kind. 0: the news-digest request of an AccountDetailsFragment failed, so the
 * flag and its checkbox (arg) flip back. 4: password recovery for the user name (arg) confirmed on
 * an AuthorizationFragment.
 */
public final class ConsumerDispatcher implements Consumer<Object> {
    public final Object target;
    public final Object arg;
    public final int kind;

    public ConsumerDispatcher(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                AccountDetailsFragment fragment = (AccountDetailsFragment) target;
                fragment.newsDigestEnabled = !fragment.newsDigestEnabled;
                ((SettingsCheckBoxView) arg).getCheckBox().setChecked(fragment.newsDigestEnabled);
                return;
            }
            default:
                ((AuthorizationFragment) target).getViewModel().handleAction(new AuthorizationAction.ResetPassword((String) arg));
        }
    }
}
