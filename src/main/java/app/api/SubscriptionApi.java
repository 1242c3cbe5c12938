package app.api;

import com.google.gson.annotations.Expose;
import com.evsanor.pressreader.android.core.Service;

import java.util.Objects;

import app.core.SubscriptionState;
import app.service.auth.StatusElementListener;
import io.reactivex.Maybe;
import bus.RxBus;
import logging.Logger2;
import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.maybe.MaybeJust;
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn;
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty;
import io.reactivex.internal.operators.maybe.MaybeToSingle;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import events.ResponseEvent;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.single.SingleMap;

public final class SubscriptionApi {
    /**
     * Waits for the status request, passing 3000 and 30000 as its timeouts. On success the state
     * is stored on the service and a ResponseEvent is posted.
     */
    public static SubscriptionState getSubscriptionStatus(final Service service) {
        final SubscriptionState state = new SubscriptionState();
        final ApiRequest libraryActivity = new ApiRequest("get-subscription-status", false);
        try {
            libraryActivity.root.getChild("account-status").setStartElementListener(new StatusElementListener(state, 3));
            libraryActivity.root.getChild("bundles").getChild("bundle").setStartElementListener(new BundleListener(state, 2));
            libraryActivity.sendWithTimeouts(service, null, 3000, 30000);
            service.subscriptionState = state;
            RxBus.instance.post(new ResponseEvent(service, state));
            return state;
        }
        catch (Throwable t) {
            Logger2.error(t);
            return null;
        }
    }
    
    /**
     * The status comes from getSubscriptionStatus (a null state completes empty), subscribed on the IO scheduler.
     */
    public static Maybe subscriptionEvents(final Service service) {
        final Maybe source = Maybe.fromCallable(new ServiceTask(service, 0));
        final Scheduler scheduler = Schedulers.io();
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new MaybeSubscribeOn<>(source, scheduler);
    }
    
    public static Single<SubscriptionState> subscriptionStatusAsync(final Service service) {
        // Runs getSubscriptionStatus on the IO scheduler instead of the caller's thread.
        // A failed status (null) ends in an error, or in nothing once the caller has disposed it.
        return ((Maybe<SubscriptionState>) subscriptionEvents(service)).toSingle();
    }
    
    /**
     * Reduces the subscription events to a single state, using the empty fallback if none arrive,
     * and maps it to a Boolean.
     */
    public static Single<Boolean> hasActiveSubscription(final Service service) {
        final Maybe source = subscriptionEvents(service);
        // an empty state is used when no status arrives
        final SubscriptionState fallback = new SubscriptionState();
        final MaybeJust fallbackSource = new MaybeJust<>(fallback);
        final MaybeSwitchIfEmpty switched = new MaybeSwitchIfEmpty<>(source, fallbackSource);
        final MaybeToSingle single = new MaybeToSingle<>(switched, null);
        return new SingleMap<>(single, SubscriptionMappers.toBoolean);
    }
    
    public static final class SubscriptionProvider
    {
        @Expose
        public String externalId;
        @Expose
        public String provider;
    }

    /**
     * The state for a service that has reported none yet: nothing subscribed, no selected bundles,
     * so it opens nothing by itself until a status reply replaces it.
     */
    public static SubscriptionState createState(final Service service) {
        return new SubscriptionState();
    }

    /**
     * Asks the server for the service's subscription status again (subscriptionEvents): the new
     * state is stored on the service and posted; a failed request completes empty.
     */
    public static Maybe<SubscriptionState> refreshState(final Service service) {
        return (Maybe<SubscriptionState>) subscriptionEvents(service);
    }
}
