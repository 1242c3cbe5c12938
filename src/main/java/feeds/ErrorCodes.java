package feeds;

/** Outcomes of a feed load. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** A feed load's result. */
    public static final class FeedResult extends FeedHolder {
    }
}
