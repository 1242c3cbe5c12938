package app.service.auth;

import io.reactivex.functions.Consumer;

/** Drops a result whose effects already happened upstream. */
public final class IgnoreResultConsumer implements Consumer<Object> {
    public static final IgnoreResultConsumer INSTANCE = new IgnoreResultConsumer();

    @Override
    public void accept(Object result) {
    }
}
