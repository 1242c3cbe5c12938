package app.settings;

import android.content.Context;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;

/**
 * The choices of the automatic cleanup: "never" first, then keeping 1, 3, 5 or 10 back issues.
 * labels[i + 1] describes values[i].
 */
public final class CleanupOptions {
    public final int[] values = {1, 3, 5, 10};
    public final String[] labels;

    public CleanupOptions() {
        Context context = AppComponent3.getInstance().context;
        labels = new String[values.length + 1];
        labels[0] = context.getString(R.string.cleanup_never);
        for (int i = 0; i < values.length; i++) {
            labels[i + 1] = context.getString(R.string.keep_back_issues, values[i]);
        }
    }

    /** The value of a picked row: row 0, "never", is -1. */
    public int valueAt(int row) {
        return row >= 1 && row <= values.length ? values[row - 1] : -1;
    }
}
