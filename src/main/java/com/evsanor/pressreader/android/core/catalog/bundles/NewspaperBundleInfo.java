package com.evsanor.pressreader.android.core.catalog.bundles;

import java.util.Date;

import app.core.PublicationPeriod;

/** One title of a bundle: its cid and what the catalogue tells about it (name, latest issue date, issue period, availability). */
public class NewspaperBundleInfo {
    public String cid;
    public String title;
    public Date date;
    public PublicationPeriod period;
    public int availability;
    /** The title's own price within the bundle. */
    public float price;

    /** The title's issue date, the date field under the name the payment hub uses. */
    public Date getIssueDate() {
        return date;
    }

    public void setIssueDate(Date issueDate) {
        this.date = issueDate;
    }

    public NewspaperBundleInfo copy() {
        NewspaperBundleInfo info = new NewspaperBundleInfo();
        info.cid = cid;
        info.title = title;
        info.date = date;
        info.period = period;
        info.availability = availability;
        info.price = price;
        return info;
    }
}
