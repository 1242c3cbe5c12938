package dates;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The issue-details screen's download state helpers: the keys (cid followed by the issue date in
 * keyDateFormat) of the issues known to be in the cloud library, and the download callback the
 * screen attached.
 */
public final class DateFormatHelper {
    public final SimpleDateFormat keyDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public final Set<String> issueKeys = new HashSet<>();
    public Object callback;

    /** Replaces the download callback; a replaced one stops following its issue. */
    public void setCallback(Object callback) {
        if (this.callback instanceof reader.open.ReaderDownloadCallback) {
            ((reader.open.ReaderDownloadCallback) this.callback).detach();
        }
        this.callback = callback;
    }

    /** Replaces the attached download callback (null drops it). */
    public void attach(Object callback) {
        setCallback(callback);
    }
}
