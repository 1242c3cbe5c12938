package subscriptions;

/** A title the user has set for delivery on one service, with its auto-download choice. */
public class Subscription {
    public final String cid;
    public final String serviceName;
    public boolean autoDownload;

    public Subscription(String cid, String serviceName, boolean autoDownload) {
        this.cid = cid;
        this.serviceName = serviceName;
        this.autoDownload = autoDownload;
    }
}
