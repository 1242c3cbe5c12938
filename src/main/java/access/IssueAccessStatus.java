package access;

/** Whether the session's access to issues is blocked (for example an account the server has suspended). */
public final class IssueAccessStatus {
    /** Access that nothing has blocked. */
    public static final IssueAccessStatus OPEN = new IssueAccessStatus(false);

    private final boolean blocked;

    public IssueAccessStatus(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
