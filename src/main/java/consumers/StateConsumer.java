package consumers;

import app.callbacks.SubscriptionManager;
import app.core.Resource;

import io.reactivex.functions.Consumer;

import java.util.List;

/** Success side of a load picked by kind; kind 3 publishes the user's bundle products to the manager's articlesState. */
public final class StateConsumer implements Consumer<Object> {
    public final Object target;
    public final Object state;

    public StateConsumer(Object target, Object state, int kind) {
        this.target = target;
        this.state = state;
    }

    @Override
    public void accept(Object result) {
        SubscriptionManager manager = (SubscriptionManager) target;
        // A result for a state that has since been replaced is dropped.
        if (manager.articlesState.getValue() == state) {
            manager.articlesState.onNext(new Resource.Success<>((List) result, false));
        }
    }
}
