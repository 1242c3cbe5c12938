/*
 * Holds analytics tracking settings: a tracking URL, switches for download and read tracking, a
 * read threshold and the time in milliseconds at which the instance was made. equals and hashCode
 * cover all five fields, including loadedAt, so two configs with identical settings built in
 * different milliseconds are unequal. The fields are public and mutable, so a config used as a
 * hash key must not be changed while stored.
 */
package analytics;

import androidx.activity.k_2;

public final class KymAnalyticsConfig {

    public String trackingUrl;

    public boolean downloadTrackEnable;

    public boolean readTrackEnable;

    public int readTrackThreshold;

    public long loadedAt;

    public KymAnalyticsConfig() {
        // loadedAt is the wall-clock time of construction; the other fields start at empty or zero
        // defaults.
        long timeEllapsed = System.currentTimeMillis();
        trackingUrl = "";
        downloadTrackEnable = false;
        readTrackEnable = false;
        readTrackThreshold = 0;
        loadedAt = timeEllapsed;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting booleans as 1 or 0
        // and adding loadedAt last.
        int result = trackingUrl.hashCode() * 31;
        int download = downloadTrackEnable ? 1 : 0;
        result = (result + download) * 31;
        int read = readTrackEnable ? 1 : 0;
        result = (result + read) * 31;
        result = k_2.a(readTrackThreshold, result, 31);
        return Long.hashCode(loadedAt) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("KymAnalyticsConfig(trackingUrl=");
        sb.append(this.trackingUrl);
        sb.append(", downloadTrackEnable=");
        sb.append(this.downloadTrackEnable);
        sb.append(", readTrackEnable=");
        sb.append(this.readTrackEnable);
        sb.append(", readTrackThreshold=");
        sb.append(this.readTrackThreshold);
        sb.append(", loadedAt=");
        sb.append(this.loadedAt);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof KymAnalyticsConfig)) {
            return false;
        }
        KymAnalyticsConfig other = (KymAnalyticsConfig) object;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.trackingUrl, other.trackingUrl)) {
            return false;
        }
        if (this.downloadTrackEnable != other.downloadTrackEnable) {
            return false;
        }
        if (this.readTrackEnable != other.readTrackEnable) {
            return false;
        }
        if (this.readTrackThreshold != other.readTrackThreshold) {
            return false;
        }
        return this.loadedAt == other.loadedAt;
    }
}
