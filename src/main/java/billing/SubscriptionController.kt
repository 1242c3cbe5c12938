package billing

import androidx.lifecycle.MutableLiveData
import subscription.Subscription

/**
 * Passes on the subscriptions billing reports. It only publishes them: what a subscription allows
 * is decided where the account's access is checked.
 */
class SubscriptionController {

    /** The last subscription handled; observers hear each new one. */
    val subscription = MutableLiveData<Subscription>()

    fun handleSubscription(subscription: Subscription) {
        this.subscription.postValue(subscription)
    }
}
