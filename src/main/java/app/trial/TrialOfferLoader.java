package app.trial;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.Single;

/** Loads the subscriptions a service offers, with the trial's promo code when the user may start one. */
public interface TrialOfferLoader {
    Single loadOffer(Service service, String promoCode);
}
