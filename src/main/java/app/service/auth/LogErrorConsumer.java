/*
 * One shared instance, reachable only through INSTANCE because the constructor is private, sends
 * each error to Timber at error level.
 */
package app.service.auth;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Error callback that only logs the error. */
public final class LogErrorConsumer implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    private LogErrorConsumer() {
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
    }
}
