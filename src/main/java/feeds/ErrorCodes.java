package feeds;

/** Outcomes of a feed load. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** A feed load's result; code 0 when it loaded, otherwise the server's error code. */
    public static final class FeedResult extends FeedHolder {
        public final int code;

        public FeedResult(int code) {
            this.code = code;
        }
    }
}
