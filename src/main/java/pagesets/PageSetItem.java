package pagesets;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** One issue's pages in a page set: the publication, its issue date (dateFormat) and edition. */
public final class PageSetItem {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public String cid;
    public String issueDate;
    public String edition;
}
