package app.pageset;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** One bookmarked page: its publication (newspaperId), issue date as the server writes it, and page number. */
public final class PageModel {
    /** The server's issue date form, e.g. 2024-01-31. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public final String newspaperId;
    public final String dateText;
    public final int pageNumber;

    public PageModel(String newspaperId, String dateText, int pageNumber) {
        this.newspaperId = newspaperId;
        this.dateText = dateText;
        this.pageNumber = pageNumber;
    }
}
