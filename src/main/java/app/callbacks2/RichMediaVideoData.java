/*
 * Immutable value that holds an issue date, an issue slug and a page number as strings, with
 * equality, hashing and a text form built over all three fields in that order. equals compares
 * each field with the null-aware Intrinsics.areEqual, while hashCode calls hashCode directly on
 * issueDate and pageNumber, so a null value in either of those fields throws there.
 */
package app.callbacks2;

import kotlin.jvm.internal.Intrinsics;

public final class RichMediaVideoData {
    public final String issueDate;
    public final String issueSlug;
    public final String pageNumber;

    public RichMediaVideoData(String issueDate, String issueSlug, String pageNumber) {
        this.issueDate = issueDate;
        this.issueSlug = issueSlug;
        this.pageNumber = pageNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RichMediaVideoData)) {
            return false;
        }
        RichMediaVideoData other = (RichMediaVideoData) o;
        if (!Intrinsics.areEqual(issueDate, other.issueDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(issueSlug, other.issueSlug)) {
            return false;
        }
        if (!Intrinsics.areEqual(pageNumber, other.pageNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of issueDate, multiplied by 31, seeds the combination with issueSlug; the hash
        // of pageNumber is added last.
        int result = issueDate.hashCode() * 31;
        int combined = android.support.v4.media.a_2.b(issueSlug, result, 31);
        return pageNumber.hashCode() + combined;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RichMediaVideoData(issueDate=");
        sb.append(issueDate);
        sb.append(", issueSlug=");
        sb.append(issueSlug);
        sb.append(", pageNumber=");
        return android.support.v4.media.a_2.g(sb, pageNumber, ')');
    }
}
