package app.logging;

import io.reactivex.functions.Consumer;

/** Logs a failed background step to the given log. */
public final class ErrorLogConsumer implements Consumer<Throwable> {
    public final timber.log.Timber.Forest log;

    public ErrorLogConsumer(timber.log.Timber.Forest log, int kind) {
        this.log = log;
    }

    @Override
    public void accept(Throwable error) {
        log.e(error);
    }
}
