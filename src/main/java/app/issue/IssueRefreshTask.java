/*
 * Background task that calls onRemoved on each item the library manager lists and then passes the
 * manager to finishRefresh.
 */
package app.issue;

import java.util.Iterator;

import app.core.TaskRunner;

public final class IssueRefreshTask extends TaskRunner.ExecutableTask {

    public final LibraryManager owner;

    public IssueRefreshTask(LibraryManager library) {
        super();
        this.owner = library;
    }

    /** The settings' library (app.debug.AppSettingsStore) is the LibraryManager. */
    public IssueRefreshTask(MyLibraryCatalog library) {
        // A catalog that is not a LibraryManager fails here with ClassCastException.
        this((LibraryManager) library);
    }

    @Override
    public final void run() {
        Iterator localIterator = this.owner.getItems().iterator();
        while (localIterator.hasNext()) {
            LibraryItem localItem = (LibraryItem) localIterator.next();
            localItem.onRemoved();
        }
        LibraryManager.finishRefresh(this.owner);
    }

}
