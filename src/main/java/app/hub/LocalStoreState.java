package app.hub;

/** Whether the publication store is open in local-store mode; opening a publication from it leaves the mode. */
public final class LocalStoreState {
    public volatile boolean active;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
