package app.library;

import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import app.catalog.Publication;
import catalog2.IssueListCache;
import catalog2.LatestIssuesRepository;
import io.reactivex.internal.observers.ConsumerSingleObserver;

/**
 * The calendar part of an issue's details: which issue is open under which service and cid, and
 * the issue-date loads the calendar shows.
 */
public abstract class CalendarViewModel extends ViewModel {

    /** What the calendar is about: the publication, the open issue's date, the service and the cid. */
    public static final class State {
        public final Publication newspaper;
        public final IssueDateInfo issue;
        public final Service service;
        public final String cid;

        public State(Publication newspaper, IssueDateInfo issue, Service service, String cid) {
            this.newspaper = newspaper;
            this.issue = issue;
            this.service = service;
            this.cid = cid;
        }
    }

    /** The issue lists the calendar loads, one load per (service, cid) until it is reset. */
    public final IssueListCache calendarCache = new IssueListCache(this::issuesRepository);

    /** The calendar's issue-date load (disposed before the next one starts). */
    public ConsumerSingleObserver calendarDisposable;

    public abstract State getState();

    /** Where the calendar's issue lists load from. */
    protected abstract LatestIssuesRepository issuesRepository();
}
