package hotspot;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

import app.core.Holder;
import app.util.DateFormats;
import zones.HotspotStatus;

/**
 * Reads the account-status element of the get-hotspot-status reply into a new HotspotStatus in the
 * holder. Attributes are named after the HotspotStatus fields; flags are "1" for true.
 */
public final class AccountStatusListener implements StartElementListener {
    public final Holder<HotspotStatus> holder;

    public AccountStatusListener(HotspotManager manager, Holder<HotspotStatus> holder) {
        this.holder = holder;
    }

    @Override
    public void start(Attributes attributes) {
        HotspotStatus status = new HotspotStatus();
        status.id = attributes.getValue("id");
        status.cid = attributes.getValue("cid");
        status.name = attributes.getValue("name");
        status.message = attributes.getValue("message");
        status.industry = attributes.getValue("industry");
        status.userId = attributes.getValue("user-id");
        status.sessionId = attributes.getValue("session-id");
        status.state = DateFormats.parseInt(attributes.getValue("state"), 0);
        status.active = "1".equals(attributes.getValue("active"));
        status.updated = "1".equals(attributes.getValue("updated"));
        holder.value = status;
    }
}
