package app.issue;

/** Bus events about issues and their downloads. */
public final class IssueEvents {
    private IssueEvents() {
    }

    /** The Wi-Fi-only download setting changed. */
    public static final class DataAccessChanged {
    }
}
