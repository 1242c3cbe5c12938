package tl;

import app.issue.LibraryItem;

/** The controller of an issue's item; it follows changes of the same cid and issue date. */
public class IssueItemController extends BaseItemController {
    /** Compose stability flag the Kotlin compiler gives the class. */
    public static final int $stable = 8;

    public IssueItemController(LibraryItem item) {
        super(item);
    }
}
