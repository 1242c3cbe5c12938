package events;

/**
 * Announces a download state change of a library item; type is the item's status flag (4, 8, 16,
 * 128, 2048), to which the open viewer reacts.
 */
public final class IssueEvent {
    public final int type;

    public IssueEvent(int type) {
        this.type = type;
    }
}
