package n5;

/** datatransport's LogEventDropped under its shipped short name; b_2 is its Reason. */
public final class c_2 {

    private c_2() {
    }

    /** Why events were dropped; the same constants, in the same order, as LogEventDropped.Reason. */
    public enum b_2 {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD,
        SERVER_ERROR
    }
}
