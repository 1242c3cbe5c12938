package errors;

import io.reactivex.functions.Consumer;

import logging.Logger2;

/** The error half of a subscription whose failures are only logged. */
public final class ErrorLogger implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override
    public void accept(Throwable error) {
        Logger2.error(error);
    }
}
