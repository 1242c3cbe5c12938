package readstatus;

/** How far an article or issue has been read. */
public enum ReadState {
    NOT_STARTED,
    IN_PROGRESS,
    CANCELLED_OR_ABORTED,
    COMPLETED
}
