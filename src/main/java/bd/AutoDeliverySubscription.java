package bd;

import subscriptions.Subscription;

/** A title set for delivery on one service, as the auto-delivery list shows it: with the title's name. */
public final class AutoDeliverySubscription extends Subscription {
    public final String title;

    public AutoDeliverySubscription(String cid, String serviceName, boolean autoDownload, String title) {
        super(cid, serviceName, autoDownload);
        this.title = title;
    }

    /** The delivery entry with the name the catalogue gives its title (the cid when the catalogue doesn't know it). */
    public static AutoDeliverySubscription of(Subscription subscription, String title) {
        return new AutoDeliverySubscription(subscription.cid, subscription.serviceName, subscription.autoDownload,
                title != null ? title : subscription.cid);
    }
}
