package events;

/**
 * Announces that the state of an issue has changed; IssueStatusPresenter refreshes when the issue
 * id is its own.
 */
public final class IssueUpdatedEvent {
    public final String issueId;

    public IssueUpdatedEvent(String issueId) {
        this.issueId = issueId;
    }
}
