package app.format;

/** Lenient number parsing under the name the sign-in dialog uses; app.util.DateFormats does the work. */
public final class DateFormats {
    private DateFormats() {
    }

    /** The text as an int; the default for null or non-numeric text. */
    public static int parseInt(String text, int defaultValue) {
        return app.util.DateFormats.parseInt(text, defaultValue);
    }
}
