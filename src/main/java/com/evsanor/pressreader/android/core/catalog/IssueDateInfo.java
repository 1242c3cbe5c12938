package com.evsanor.pressreader.android.core.catalog;

import java.util.Date;

/**
 * One issue of a title as the issue-dates requests list it: its date, plus the title's cid and the
 * issue's versions. The date may be null while no issue is picked.
 */
public class IssueDateInfo {
    public Date date;
    public String cid;
    public int issueVersion;
    public String expungeVersion;

    /**
     * The XML listeners create an empty entry and fill it from the element's attributes.
     */
    public IssueDateInfo() {
    }

    public IssueDateInfo(Date date) {
        this.date = date;
    }

    /** The publication's current issue. */
    public IssueDateInfo(app.catalog.Publication publication) {
        this.date = publication.issueDate;
        this.cid = publication.cid;
        this.issueVersion = publication.issueVersion;
    }

    /** The issue's date (date), under the name the catalogue handlers read. */
    public Date getIssueDate() {
        return date;
    }
}
