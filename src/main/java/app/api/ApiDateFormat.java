package app.api;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The date format of the XML commands' dates (yyyy-MM-dd). */
public final class ApiDateFormat {

    private ApiDateFormat() {
    }

    /** A new format each call, since SimpleDateFormat is not thread-safe. */
    public static SimpleDateFormat get() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }
}
