package actions;

import android.content.Context;

import sheets.BaseSheet;

/** A bottom sheet listing actions; the position of the picked one goes to the action listener. */
public class ActionSheet extends BaseSheet {
    /** Runs the action picked at a position. */
    public interface Listener {
        void onAction(int position);
    }

    public Listener actionListener;

    public ActionSheet(Context context) {
        super(context);
    }
}
