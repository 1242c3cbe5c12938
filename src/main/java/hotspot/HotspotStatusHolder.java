package hotspot;

import zones.HotspotStatus;

/**
 * The hotspot status the device is in now. HotspotManager keeps it current from the server's
 * reports; until a manager runs, it stays the new status: no hotspot.
 */
public class HotspotStatusHolder {
    public volatile HotspotStatus currentStatus = new HotspotStatus();
}
