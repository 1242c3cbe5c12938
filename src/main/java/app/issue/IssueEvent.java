package app.issue;

/** Library-wide issue events posted on the bus. */
public abstract class IssueEvent {
    private IssueEvent() {
    }

    /** The library's issues changed (an item was added, removed or replaced). */
    public static final class Changed extends IssueEvent {
    }
}
