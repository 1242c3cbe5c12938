package app.dispatch;

import io.reactivex.functions.Consumer;

/** Error callback of the account details' requests: the error's message as a toast (as ToastErrorConsumer). */
public final class AccountErrorConsumer implements Consumer<Throwable> {
    public final ToastErrorConsumer toast;

    public AccountErrorConsumer(AccountDetailsFragment fragment, int kind) {
        this.toast = new ToastErrorConsumer(fragment, kind);
    }

    @Override
    public void accept(Throwable error) {
        toast.accept(error);
    }
}
