package trials;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.registration.Subscription;

import java.util.List;

import app.repository.SubscriptionRepository;
import io.reactivex.Single;

/** The free-trial flow's offers: the subscriptions a trial's promo code unlocks on a service. */
public final class TrialManager {
    private final SubscriptionRepository repository;

    public TrialManager(SubscriptionRepository repository) {
        this.repository = repository;
    }

    /** The subscriptions offered with the promo code (get-subscriptions-list). */
    public Single<List<Subscription>> getPromoOffer(Service service, String promoCode) {
        return repository.fetchSubscriptions(service, promoCode);
    }
}
