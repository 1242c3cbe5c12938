package app.api;

import com.google.gson.annotations.Expose;
import com.evsanor.pressreader.android.core.Service;

import java.util.Objects;

import app.radio.ActionDispatcher;
import app.core.SubscriptionState;
import app.service.auth.StatusElementListener;
import async.AsyncSource;
import bundles.BundleListener;
import bus.RxBus;
import logging.Logger2;
import operators.CreateOperator;
import operators.JustOperator;
import operators.SubscribeOnOperator;
import operators.SwitchIfEmptyOperator;
import operators.ToSingleOperator;
import reactive.ReactiveStream;
import reactive.Scheduler;
import responses.ResponseEvent;
import schedulers.Schedulers;
import singles.SingleMapOperator;

public final class SubscriptionApi {
    /**
     * Waits for the status request, passing 3000 and 30000 as its timeouts. On success the state
     * is stored on the service and a ResponseEvent is posted.
     */
    public static SubscriptionState getSubscriptionStatus(final Service service) {
        final SubscriptionState state = new SubscriptionState();
        final LibraryActivity libraryActivity = new LibraryActivity("get-subscription-status", false);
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
     * Events come from ActionDispatcher and are subscribed on the IO scheduler.
     */
    public static AsyncSource subscriptionEvents(final Service service) {
        final CreateOperator source = new CreateOperator<>(new ActionDispatcher(service, 8));
        final Scheduler scheduler = Schedulers.IO;
        Objects.requireNonNull(scheduler, "scheduler is null");
        return new SubscribeOnOperator<>(source, scheduler);
    }
    
    public static ReactiveStream<SubscriptionState> subscriptionStatusAsync(final Service service) {
        // Runs getSubscriptionStatus on the IO scheduler instead of the caller's thread.
        return ReactiveStream.fromCallable(new ServiceTask(service, 0)).subscribeOn(Schedulers.IO);
    }
    
    /**
     * Reduces the subscription events to a single state, using the empty fallback if none arrive,
     * and maps it to a Boolean.
     */
    public static ReactiveStream<Boolean> hasActiveSubscription(final Service service) {
        final AsyncSource source = subscriptionEvents(service);
        // an empty state is used when no status arrives
        final SubscriptionState fallback = new SubscriptionState();
        final JustOperator fallbackSource = new JustOperator<>(fallback);
        final SwitchIfEmptyOperator switched = new SwitchIfEmptyOperator<>(source, fallbackSource);
        final ToSingleOperator single = new ToSingleOperator<>(switched);
        return new SingleMapOperator<>(single, SubscriptionMappers.toBoolean);
    }
    
    public static final class SubscriptionProvider
    {
        @Expose
        public String externalId;
        @Expose
        public String provider;
    }
}
