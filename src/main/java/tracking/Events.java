package tracking;

/** Names the analytics events carry. */
public final class Events {
    private Events() {
    }

    /** Where a prompt or action came from. */
    public enum Source {
        DOWNLOADED_ISSUE
    }
}
