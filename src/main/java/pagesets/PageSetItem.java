package pagesets;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** One issue's pages in a page set: the publication, its issue date (dateFormat) and edition. */
public final class PageSetItem {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public String cid;
    public String issueDate;
    public String edition;

    /** The page number within the issue (1 is the front page). */
    public int page;

    /** The issue date as the cards show it (medium date style), or the raw value when it does not parse. */
    public String getDate() {
        if (issueDate == null) {
            return "";
        }
        try {
            java.util.Date date;
            synchronized (dateFormat) {
                date = dateFormat.parse(issueDate);
            }
            return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(date);
        } catch (java.text.ParseException e) {
            return issueDate;
        }
    }
}
