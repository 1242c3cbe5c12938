package app.errors;

import app.auth.AuthMethod;
import io.reactivex.functions.Consumer;

/** Error step of a request, chosen by kind: 2 hands a failed sign-in's message to its AuthResultCallback. */
public final class ErrorDispatcher implements Consumer<Throwable> {
    public final Object target;

    public ErrorDispatcher(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Throwable error) {
        timber.log.Timber.e(error);
        ((AuthMethod.AuthResultCallback) target).onFailure(error.getMessage());
    }
}
