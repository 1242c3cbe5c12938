package app.tracking;

import app.analytics.AnalyticsTracker;
import io.reactivex.functions.Consumer;

/**
 * Sends a held-back analytics hit once the subscription status it waited for is known, chosen by
 * kind: 1 sends a screen view.
 */
public final class ScreenDispatchConsumer implements Consumer<Object> {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ScreenDispatchConsumer(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void accept(Object status) {
        switch (kind) {
            case 1:
            default:
                ((AnalyticsTracker) target).sendHit((x5.d_2) argument, true);
        }
    }
}
