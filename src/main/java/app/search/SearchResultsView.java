package app.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The search results screen's list area; the screens it opens are shown over its host. */
public class SearchResultsView extends FrameLayout {
    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen the results are shown in, whose routers open what is picked. */
    public Context getHost() {
        return getContext();
    }
}
