package app.issue;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The library's issue store; lock guards its issue items. */
public final class IssueStore {
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /** The library whose issues this store keeps; null for the lock-only use. */
    public final app.issue.LibraryManager library;

    public IssueStore(app.issue.LibraryManager library) {
        this.library = library;
    }

    /** The service's issues are out of date (an order changed them): the library loads them again, before the order goes on. */
    public void resetIssues(com.evsanor.pressreader.android.core.Service service) {
        if (library != null) {
            new FetchIssuesMapper(library, true).apply(service);
        }
    }

    /** The library's item of the title cid's issue of date; null when absent. */
    public app.issue.LibraryItem findItem(String cid, java.util.Date date) {
        return library != null ? library.findItem(cid, date) : null;
    }
}
