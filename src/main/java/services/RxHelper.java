package services;

import io.reactivex.Single;
import timber.log.Timber;

/** Shared steps of the screens' requests. */
public final class RxHelper {
    private RxHelper() {
    }

    /** The request with its failure logged. */
    public static <T> Single<T> wrap(Single<T> request) {
        return request.doOnError(Timber::e);
    }
}
