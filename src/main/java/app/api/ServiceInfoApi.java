package app.api;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.Single;
import kotlin.Unit;
import requests.PendingRequest;

/**
 * Refreshes what the app knows of a service's account at start: its subscription status, and from
 * its settings (get-config) the views it translates articles in.
 */
public final class ServiceInfoApi {
    private ServiceInfoApi() {
    }

    /** Without a service there is nothing to refresh; the step answers at once. */
    public static PendingRequest<Object> load(Service service) {
        if (service == null) {
            return new PendingRequest<>(Single.just(Unit.INSTANCE));
        }
        return new PendingRequest<>(SubscriptionApi.subscriptionStatusAsync(service).flatMap(state -> ServiceApi.load(service).map(settings -> {
            app.di.AppComponent3.getInstance().translations.store.read(settings);
            return (Object) state;
        })));
    }
}
