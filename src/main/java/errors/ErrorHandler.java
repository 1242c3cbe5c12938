package errors;

import io.reactivex.functions.Consumer;
import logging.Logger2;

/** Error end of a view model's subscription (kind 2 for the radio's article stream): logs the error. */
public final class ErrorHandler implements Consumer<Throwable> {
    public ErrorHandler(Object owner, int kind) {
    }

    @Override
    public void accept(Throwable error) {
        Logger2.error(error);
    }

    /** accept under the name the error ends of the analytics switchboard call. */
    public void onError(Throwable error) {
        accept(error);
    }
}
