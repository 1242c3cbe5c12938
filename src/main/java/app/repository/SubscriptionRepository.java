/*
 * Supplies the subscription offers for a service. It either sends the get-subscriptions-list
 * request straight away or, when direct fetch is off, fetches only after a trial-eligibility
 * check. getSubscriptions keeps one Single per service id in the shared SubscriptionCache and
 * builds a new one only when none is stored or forceUpdate is set. fetchSubscriptions makes the
 * actual request, or returns an empty list without any request when promo codes are disabled, and
 * loadOffer exposes it to the trial flow.
 */
package app.repository;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.registration.Subscription;

import java.util.List;

import app.api.TrialEligibilityService;
import cache.SubscriptionCache;
import cache.SubscriptionCacheProvider;
import app.core.ServiceCache;
import app.di.AppComponent3;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import app.ui.dispatch.CallbackDispatcher;
import config.AppConfig;
import datasource.DqDataSource;
import app.dispatch.ActionDispatcher;
import io.reactivex.Single;
import kotlin.collections.EmptyList;
import mapper.SubscriptionMapper;
import app.activation.ActivationRequest;
import store.LoginStore;
import app.dispatch8.TaskCallback;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriptionRepository implements app.trial.TrialOfferLoader {

    @NotNull public final DqDataSource dqDataSource;

    @NotNull public final SubscriptionCache cacheDataSource;

    @NotNull public final TrialEligibilityService trialEligibilityService;

    @NotNull public final SubscriptionMapper mapper;

    @NotNull public final AppConfig appConfiguration;

    public SubscriptionRepository(@NotNull DqDataSource dqDataSource,
                                  @NotNull SubscriptionCache cacheDataSource,
                                  @NotNull TrialEligibilityService trialEligibilityService,
                                  @NotNull SubscriptionMapper mapper,
                                  @NotNull AppConfig appConfiguration) {
        // Each dependency is null-checked before any field is set, so a null argument throws here
        // rather than later inside a stream.
        Intrinsics.checkNotNullParameter(dqDataSource, "dqDataSource");
        Intrinsics.checkNotNullParameter(cacheDataSource, "cacheDataSource");
        Intrinsics.checkNotNullParameter(trialEligibilityService, "trialEligibilityService");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        this.dqDataSource = dqDataSource;
        this.cacheDataSource = cacheDataSource;
        this.trialEligibilityService = trialEligibilityService;
        this.mapper = mapper;
        this.appConfiguration = appConfiguration;
    }

    /** The trial flow's repository: the app's request sources, eligibility asked on serviceCache's services. */
    public SubscriptionRepository(@NotNull ServiceCache serviceCache) {
        this(new DqDataSource(AppComponent3.getInstance().context, new LoginStore(), AppComponent3.getInstance().databaseHelper, true),
                (SubscriptionCache) SubscriptionCacheProvider.SingletonHolder.INSTANCE.get(),
                new TrialEligibilityService(serviceCache), new SubscriptionMapper(), AppComponent3.getInstance().getConfig());
    }

    /** Whether the user of the current service may start a free trial. */
    @NotNull
    public final Single<TrialEligibilityResponse> getTrialEligibility() {
        // The service is read from the eligibility service's own cache at call time, not taken as
        // an argument, so it follows whichever service is current then.
        return this.trialEligibilityService.checkEligibility(this.trialEligibilityService.serviceCache.getCurrentService());
    }

    @NotNull
    public final Single<List<Subscription>> fetchSubscriptions(@NotNull Service service,
                                                            @Nullable String promoCode) {
        Single stream;
        if (this.appConfiguration.features.promoCodesEnabled) {
            DqDataSource dqDataSource = this.dqDataSource;
            // A null or empty promo code sends an empty body; e.g. code ABC gives
            // <promocode>ABC</promocode>.
            String body = promoCode != null && promoCode.length() > 0
                    ? "<promocode>" + promoCode + "</promocode>" : "";
            ActivationRequest request = new ActivationRequest(service.getActivation(), "get-subscriptions-list", body);
            Single response = LoginStore.send(dqDataSource.client, request);
            // The reply is mapped through a CallbackDispatcher that holds this repository, and
            // subscribers are then notified on the io scheduler.
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 3);
            stream = new SingleMap<>(response, callbackDispatcher).observeOn(io.reactivex.schedulers.Schedulers.io());
        } else {
            // With promo codes off, no request is made and the Single emits an empty list at once.
            stream = Single.just(EmptyList.INSTANCE);
        }

        return stream;
    }

    @NotNull
    public final Single<List<Subscription>> getSubscriptions(@NotNull Service service,
                                                          boolean forceUpdate) {
        // Looked up by service.id; a stored Single is handed back as is, so callers share it until
        // forceUpdate replaces it.
        Single result = this.cacheDataSource.subscriptions.get(service.id);
        if (result == null || forceUpdate) {
            if (this.appConfiguration.trial.directFetch) {
                result = fetchSubscriptions(service, null);
            } else {
                // Eligibility is checked first, and its result is flat-mapped through a
                // TaskCallback for this service into the next Single.
                Single accessState = this.trialEligibilityService.checkEligibility(service);
                TaskCallback taskCallback = new TaskCallback(this, service, 1);
                SingleFlatMap appendedToListStream = new SingleFlatMap<>(
                        accessState,
                        taskCallback
                );
                // ActionDispatcher runs as a side effect when the chain fails; doOnError does not
                // swallow the error, which still reaches subscribers.
                ActionDispatcher fallbackAction = new ActionDispatcher(
                        this, service, 4);
                SingleDoOnError fallbackStream = new SingleDoOnError<>(appendedToListStream, fallbackAction);
                // SingleCache subscribes upstream once, on first subscription, and replays the
                // same success or error to every later subscriber. The eligibility check and fetch
                // therefore run at most once per stored Single.
                result = new io.reactivex.internal.operators.single.SingleCache<>(fallbackStream);
            }
            // Stored under the same id read above, overwriting any earlier entry when forceUpdate
            // was set.
            this.cacheDataSource.subscriptions.put(service.id, result);
        }

        return result;
    }

    /** The subscriptions on offer for the service, asked for with the trial's promo code (or none). */
    @Override
    public Single loadOffer(Service service, String promoCode) {
        return fetchSubscriptions(service, promoCode);
    }
}
