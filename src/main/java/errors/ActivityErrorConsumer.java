package errors;

import android.app.Activity;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Keeps a failure from reaching a screen that is gone: while the activity is finishing the error
 * is dropped (the single then never ends), since the error dialogs need a live activity.
 */
public final class ActivityErrorConsumer<T> implements SingleTransformer<T, T> {
    public final Activity activity;

    public ActivityErrorConsumer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.onErrorResumeNext(error -> activity.isFinishing() ? Single.never() : Single.error(error));
    }
}
