package app.dispatch;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Failure of the account details' subscription request, by kind: logged, and its message shown (ToastErrorConsumer). */
public final class ViewClickListener2Callback2 implements Consumer<Throwable> {
    public final AccountDetailsFragment fragment;
    public final int kind;

    public ViewClickListener2Callback2(AccountDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        new ToastErrorConsumer(fragment, kind).accept(error);
    }
}
