package app.api;

import android.util.SparseArray;

/**
 * The actions sent with a comment abuse report, by the index of the reason picked in the report
 * dialog (articlecomments/AbuseReport).
 */
public final class ReportActionTable {
    public static final SparseArray<String> actions = new SparseArray<>();

    /** The same table, read under the names some callers use. */
    public static final SparseArray<String> LABELS = actions;
    public static final SparseArray<String> columns = actions;

    static {
        actions.put(0, "Spam");
        actions.put(1, "Offensive");
        actions.put(2, "OffTopic");
        actions.put(3, "Other");
    }

    private ReportActionTable() {
    }
}
