package flow;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

/**
 * Posts each value of a stream into a live data on the main thread: kind 0 the user changes, kind
 * 1 the combined profile, subscriptions, bundles and account state of the article details.
 */
public final class LiveDataConsumer implements Consumer<Object> {
    public final MutableLiveData<Object> target;

    @SuppressWarnings("unchecked")
    public LiveDataConsumer(MutableLiveData<?> target, int kind) {
        this.target = (MutableLiveData<Object>) target;
    }

    @Override
    public void accept(Object value) {
        target.setValue(value);
    }
}
