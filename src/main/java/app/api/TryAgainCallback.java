package app.api;

/**
 * Keeps the delivery queue host that a discovery request found, so that the next try goes there.
 */
public final class TryAgainCallback {
    /** The empty payload a retry sends when it has nothing of its own. */
    public static final byte[] defaultBytes = new byte[0];

    /** The discovered host, or null until one was found. */
    public volatile String host;

    /** A discovery reply named the queue host; blank replies are ignored. */
    public void onHost(String value) {
        if (value != null && !value.trim().isEmpty()) {
            host = value.trim();
        }
    }
}
