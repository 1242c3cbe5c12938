package app.opener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** A collection opener with an options panel and the collection it currently shows. */
public class CollectionOpener extends mj.CollectionOpener {
    /** Compose stability flag the Kotlin compiler gives the class. */
    public static final int DEFAULT_FLAG = 8;

    public final LinearLayout optionsView;
    public final State state = new State();

    public CollectionOpener(Context context, AttributeSet attrs) {
        super(context, attrs);
        optionsView = new LinearLayout(context);
        optionsView.setOrientation(LinearLayout.VERTICAL);
        optionsView.setVisibility(View.GONE);
        addView(optionsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showOptions() {
        optionsView.setVisibility(View.VISIBLE);
    }

    public void hideOptions() {
        optionsView.setVisibility(View.GONE);
    }

    /** Closes the options and drops the shown content; the selected collection stays. */
    public void reset() {
        hideOptions();
        resetState();
        refreshViews();
    }

    /** Shows the collection: it becomes the current one and loads. */
    public void select(Collection collection) {
        state.collection = collection;
        startLoading();
        refreshViews();
    }

    /** The collection shown, or null before one is chosen. */
    public static final class State {
        public Collection collection;
    }
}
