package app.api;

import app.core.SubscriptionState;
import io.reactivex.functions.Function;

/** Maps a service's subscription state for the catalogue's subscription check. */
public final class SubscriptionMappers {
    /** True for a subscribed state that has not expired. */
    public static final Function<SubscriptionState, Boolean> toBoolean =
            state -> state.isSubscribed() && !state.isExpired();

    private SubscriptionMappers() {
    }
}
