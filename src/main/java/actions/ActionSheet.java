package actions;

import android.content.Context;

import sheets.BaseSheet;

/** A bottom sheet listing actions. */
public class ActionSheet extends BaseSheet {
    /** Runs the action picked at a position. */
    public interface Listener {
        void onAction(int position);
    }

    public ActionSheet(Context context) {
        super(context);
    }
}
