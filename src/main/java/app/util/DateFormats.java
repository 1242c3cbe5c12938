package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats and lenient number parsing. SimpleDateFormat is not thread-safe, so
 * callers on other threads format under their own lock or use their own instance.
 */
public final class DateFormats {
    /** The app's plain date format, e.g. "2024-03-17". */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private DateFormats() {
    }

    /** The text as an int, surrounding spaces ignored; the default for null or non-numeric text. */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
