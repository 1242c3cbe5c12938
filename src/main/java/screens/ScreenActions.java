package screens;

import app.core.SubscriptionState;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import subscriptions.SubscriptionSync;

/** Steps that map a loaded value to the next request, chosen by kind: 6 hands the subscription check its state. */
public final class ScreenActions implements Function<Object, SingleSource<Object>> {
    public final Object target;
    public final int kind;

    public ScreenActions(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public SingleSource<Object> apply(Object value) {
        switch (kind) {
            case 6:
            default: {
                SubscriptionSync sync = (SubscriptionSync) target;
                SubscriptionState state = (SubscriptionState) value;
                return Single.just(sync.onSynced(sync.serviceManager.getPrimary(), state));
            }
        }
    }
}
