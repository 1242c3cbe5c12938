package app.repository;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.registration.Subscription;

import java.util.List;

import app.api.TrialEligibilityService;
import cache.SubscriptionCache;
import app.ui.dispatch.CallbackDispatcher;
import config.AppConfig;
import datasource.DqDataSource;
import app.dispatch.ActionDispatcher;
import kn.u_2;
import lo.s_2;
import mapper.SubscriptionMapper;
import app.activation.ActivationRequest;
import store.LoginStore;
import app.dispatch8.TaskCallback;
import xn.h_2;
import xn.l_2;
import xn.q;
import app.util2.i_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subscription lists are cached per service id, and the cache holds the stream itself rather than
 * a finished list.
 */
public final class SubscriptionRepository {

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
        i_2.f(dqDataSource, "dqDataSource");
        i_2.f(cacheDataSource, "cacheDataSource");
        i_2.f(trialEligibilityService, "trialEligibilityService");
        i_2.f(mapper, "mapper");
        i_2.f(appConfiguration, "appConfiguration");
        this.dqDataSource = dqDataSource;
        this.cacheDataSource = cacheDataSource;
        this.trialEligibilityService = trialEligibilityService;
        this.mapper = mapper;
        this.appConfiguration = appConfiguration;
    }

    @NotNull
    public final u_2<List<Subscription>> fetchSubscriptions(@NotNull Service service,
                                                            @Nullable String promoCode) {
        u_2 stream;
        // When promo codes are disabled, no request is sent at all.
        if (this.appConfiguration.features.promoCodesEnabled) {
            DqDataSource dqDataSource = this.dqDataSource;
            // A null or empty promo code sends an empty body; any other value is wrapped in a
            // promocode element as given.
            String body = promoCode != null && promoCode.length() > 0
                    ? "<promocode>" + promoCode + "</promocode>" : "";
            ActivationRequest request = new ActivationRequest(service.getEndpoint(), "get-subscriptions-list", body);
            u_2 response = LoginStore.send(dqDataSource.client, request);
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 3);
            stream = new q<>(response, callbackDispatcher).u(go.a_2.c);
        } else {
            stream = u_2.s(s_2.a);
        }

        return stream;
    }

    @NotNull
    public final u_2<List<Subscription>> getSubscriptions(@NotNull Service service,
                                                          boolean forceUpdate) {
        u_2 result = this.cacheDataSource.entries.get(service.id);
        // A missing entry or forceUpdate builds a new stream and replaces the cached one.
        // Otherwise the cached stream is returned as is.
        if (result == null || forceUpdate) {
            // directFetch skips the eligibility check and always fetches without a promo code.
            if (this.appConfiguration.trial.directFetch) {
                result = fetchSubscriptions(service, null);
            } else {
                // Otherwise the trial eligibility check for this service comes first. The
                // callbacks built below are given this repository and the service.
                u_2 accessState = this.trialEligibilityService.checkEligibility(service);
                TaskCallback taskCallback = new TaskCallback(this, service, 1);
                l_2 appendedToListStream = new l_2<>(
                        accessState,
                        taskCallback
                );
                ActionDispatcher fallbackAction = new ActionDispatcher(
                        this, service, 4);
                h_2 fallbackStream = new h_2<>(appendedToListStream, fallbackAction);
                result = new xn.a_2<>(fallbackStream);
            }
            // The new stream is stored before anything runs, so later calls without forceUpdate
            // reuse it rather than building another.
            this.cacheDataSource.entries.put(service.id, result);
        }

        return result;
    }
}
