package app.display;

import androidx.recyclerview.widget.RecyclerView;

/** Layout touches of the home feed's list. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Lets the top-news block run edge to edge: no side padding, rows drawn into the padding. */
    public static void applyTopNewsStyle(RecyclerView list) {
        list.setPadding(0, list.getPaddingTop(), 0, list.getPaddingBottom());
        list.setClipToPadding(false);
    }
}
