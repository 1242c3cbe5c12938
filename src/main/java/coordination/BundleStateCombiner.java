package coordination;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import java.util.List;

import app.core.Resource;
import app.core.SubscriptionState;
import io.reactivex.functions.Function4;
import profiles.UserProfile;
import subscriptions.Subscription;
import tuples.Quadruple;

/**
 * Joins the four parts of a reader's access (profile, subscriptions, bundles, account state) into
 * one state: a success once all four hold data, the first failure while one failed, else in
 * progress (Cached without data).
 */
public final class BundleStateCombiner {
    public static final Function4<Resource<UserProfile>, Resource<List<Subscription>>, Resource<List<Bundle>>,
            Resource<SubscriptionState>, Resource<Quadruple<UserProfile, List<Subscription>, List<Bundle>, SubscriptionState>>> COMBINE =
            (profile, subscriptions, bundles, account) -> {
                if (profile.getData() != null && subscriptions.getData() != null && bundles.getData() != null
                        && account.getData() != null) {
                    return new Resource.Success<>(new Quadruple<>(profile.getData(), subscriptions.getData(),
                            bundles.getData(), account.getData()), false);
                }
                for (Resource<?> part : new Resource<?>[] {profile, subscriptions, bundles, account}) {
                    if (part instanceof Resource.Failure) {
                        Resource.Failure<?> failure = (Resource.Failure<?>) part;
                        return new Resource.Failure<>(failure.message, failure.recoverable, null, false);
                    }
                }
                return new Resource.Cached<>(null, false);
            };

    private BundleStateCombiner() {
    }
}
