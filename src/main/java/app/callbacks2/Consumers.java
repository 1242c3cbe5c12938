package app.callbacks2;

import io.reactivex.functions.Consumer;

import logging.Logger2;

/** Error handlers for streams whose errors are only logged. */
public enum Consumers implements Consumer<Throwable> {
    LOG_ERRORS;

    @Override
    public void accept(Throwable throwable) {
        Logger2.error(throwable);
    }
}
