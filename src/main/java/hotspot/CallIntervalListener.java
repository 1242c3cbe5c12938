package hotspot;

import android.sax.EndTextElementListener;

import app.util.DateFormats;

/**
 * Reads the call-interval element of the get-hotspot-status reply, in seconds: how long the
 * status stays fresh (HotspotManager.maxAgeMillis). Kind 0 is the one built.
 */
public final class CallIntervalListener implements EndTextElementListener {
    public final HotspotManager manager;

    public CallIntervalListener(HotspotManager manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void end(String body) {
        manager.maxAgeMillis = DateFormats.parseInt(body, 0) * 1000;
    }
}
