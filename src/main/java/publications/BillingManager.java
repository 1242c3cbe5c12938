package publications;

import android.view.View;

/**
 * The secondary action of a search results screen (shown when the primary action is not used):
 * its button's click runs the action the screen set.
 */
public class BillingManager {
    public static final Companion Companion = new Companion();

    /** What the action does; set by the screen. */
    public View.OnClickListener action;

    public void onActionClicked(View view) {
        if (action != null) {
            action.onClick(view);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
