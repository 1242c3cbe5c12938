/*
 * Carries an issue reference between Android components as a Parcelable. writeToParcel and the
 * private Parcel constructor must write and read the same fields in the same order. Nullable dates
 * are encoded as longs and the period enum as a string. CREATOR is what the framework calls to
 * rebuild the object.
 */
package com.evsanor.pressreader.android.mylibrary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.core.PublicationPeriod;

/**
 * Which issue to open: the publication's cid and the issue date, with the service, title and the
 * page or article to start at. A null issueDate means the latest issue.
 */
public class NewspaperInfo implements Parcelable {
    public String cid;
    public Date issueDate;
    public String serviceName;
    public String title;
    public String edition;
    public int pageNumber;
    public String articleId;
    /** The latest issue known for the publication, used while issueDate is null. */
    public Date lastIssueDate;
    public PublicationPeriod period;

    /**
     * Leaves every field null or 0; callers fill the public fields.
     */
    public NewspaperInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        // A null date is written as -1; any other date is written as its epoch milliseconds.
        dest.writeLong(issueDate == null ? -1 : issueDate.getTime());
        dest.writeString(serviceName);
        dest.writeString(title);
        dest.writeString(edition);
        dest.writeInt(pageNumber);
        dest.writeString(articleId);
        dest.writeLong(lastIssueDate == null ? -1 : lastIssueDate.getTime());
        // The period is written as its enum constant name and read back with valueOf, so renaming
        // a constant breaks restoring parcels that hold the old name.
        dest.writeString(period == null ? null : period.name());
    }

    private NewspaperInfo(Parcel source) {
        cid = source.readString();
        long date = source.readLong();
        // -1 is read back as null, matching writeToParcel.
        issueDate = date == -1 ? null : new Date(date);
        serviceName = source.readString();
        title = source.readString();
        edition = source.readString();
        pageNumber = source.readInt();
        articleId = source.readString();
        long lastDate = source.readLong();
        lastIssueDate = lastDate == -1 ? null : new Date(lastDate);
        String periodName = source.readString();
        // valueOf throws IllegalArgumentException for a name that is not a PublicationPeriod
        // constant.
        period = periodName == null ? null : PublicationPeriod.valueOf(periodName);
    }

    public static final Creator<NewspaperInfo> CREATOR = new Creator<NewspaperInfo>() {
        @Override
        public NewspaperInfo createFromParcel(Parcel source) {
            return new NewspaperInfo(source);
        }

        @Override
        public NewspaperInfo[] newArray(int size) {
            return new NewspaperInfo[size];
        }
    };
}
