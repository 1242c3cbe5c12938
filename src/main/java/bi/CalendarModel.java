package bi;

import com.evsanor.pressreader.android.core.Service;

import catalog2.LatestIssuesRepository;

/** What a calendar panel shows: the publication (cid) under a service, and where its issues load from. */
public final class CalendarModel {
    public final LatestIssuesRepository issuesRepository;
    public Service service;
    public String cid;
    /** The cid whose issue dates the calendar shows (the publication's parent for a supplement). */
    public String calendarCid;

    public CalendarModel(LatestIssuesRepository issuesRepository, Service service, String cid, String calendarCid) {
        this.issuesRepository = issuesRepository;
        this.service = service;
        this.cid = cid;
        this.calendarCid = calendarCid;
    }
}
