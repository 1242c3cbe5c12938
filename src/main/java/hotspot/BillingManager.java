package hotspot;

import io.reactivex.functions.Consumer;

/** Asks the server for the hotspot status again whenever the current service changes. */
public final class BillingManager implements Consumer<Object> {
    public final HotspotManager manager;

    public BillingManager(HotspotManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object serviceChange) {
        manager.refreshStatus();
    }
}
