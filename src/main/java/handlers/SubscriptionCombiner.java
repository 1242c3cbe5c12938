package handlers;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

/** Pairs the two results of a zip, first to first (a service's subscription status with its profile; a token with its request key). */
public final class SubscriptionCombiner implements BiFunction<Object, Object, Pair<Object, Object>> {
    public static final SubscriptionCombiner INSTANCE = new SubscriptionCombiner();

    @Override
    public Pair<Object, Object> apply(Object subscription, Object profile) {
        return new Pair<>(subscription, profile);
    }
}
