package app.service.auth;

import io.reactivex.functions.Consumer;

/** Drops an error that was already handled upstream. */
public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public void accept(Throwable error) {
    }
}
