package actions;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of action buttons; its listener opens what an action leads to. */
public class ActionsView extends LinearLayout {
    public final Listener listener = new Listener(this);

    public ActionsView(Context context) {
        super(context);
    }

    /** Receives the actions' results for the view it belongs to. */
    public static final class Listener {
        public final ActionsView this$0;

        public Listener(ActionsView view) {
            this$0 = view;
        }
    }
}
