package records;

import app.callbacks.SubscriptionManager;

import io.reactivex.functions.Consumer;

/** Bus-event consumer picked by kind; kind 10 makes the subscription manager recheck its service after a library change. */
public final class RecordConsumer implements Consumer<Object> {
    public final Object target;

    public RecordConsumer(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(Object event) {
        ((SubscriptionManager) target).checkServiceChange();
    }
}
