package app.feed.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A feed section's row of choices: the controller holds the choice in effect, currentSelection
 * the one the user picked; refresh marks the chosen child.
 */
public class FeedSectionView extends LinearLayout {

    /** The choice in effect for the section. */
    public static final class Controller {
        public int selection;
    }

    public final Controller controller = new Controller();
    public int currentSelection;

    public FeedSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == controller.selection);
        }
        invalidate();
    }
}
