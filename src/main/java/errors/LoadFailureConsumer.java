package errors;

import app.callbacks.SubscriptionManager;
import app.util.AppUtils;

import io.reactivex.functions.Consumer;

/** Error side of a load picked by kind; kind 2 ends the manager's bundle load with an error state. */
public final class LoadFailureConsumer implements Consumer<Throwable> {
    public final Object target;
    public final Object state;

    public LoadFailureConsumer(Object target, Object state, int kind) {
        this.target = target;
        this.state = state;
    }

    @Override
    public void accept(Throwable error) {
        SubscriptionManager manager = (SubscriptionManager) target;
        if (manager.bundlesState.getValue() == state) {
            manager.bundlesLoading = false;
            manager.bundlesState.onNext((app.core.Resource) AppUtils.toErrorResult(error, manager.context));
        }
    }
}
