package zones;

import java.util.Objects;

/**
 * The hotspot state the server reports for the device's network ("get-hotspot-status"): which
 * hotspot the device is in, the title it opens, and the session the hotspot reading is tracked under.
 * A new status has state 0: no hotspot.
 */
public class HotspotStatus extends app.hotzone.HotzoneStatus {
    /** The title the hotspot offers. */
    public String cid;
    public String name;
    /** The text of the hotspot notification; the name is shown when it is empty. */
    public String message;
    public String industry;
    public String userId;
    public String sessionId;
    public int state;
    /** The device is inside the hotspot now. */
    public boolean active;
    /** The hotspot's content changed since the last status. */
    public boolean updated;

    public boolean isEnabled() {
        return state != 0;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HotspotStatus)) {
            return false;
        }
        HotspotStatus other = (HotspotStatus) o;
        return state == other.state && active == other.active && updated == other.updated
                && Objects.equals(id, other.id) && Objects.equals(cid, other.cid)
                && Objects.equals(name, other.name) && Objects.equals(message, other.message)
                && Objects.equals(industry, other.industry) && Objects.equals(userId, other.userId)
                && Objects.equals(sessionId, other.sessionId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, cid, name, message, industry, userId, sessionId, state, active, updated);
    }
}
