package sheets;

import android.content.Context;

/** A bottom sheet of actions (the reader's and the library's menus): actions.ActionSheet, under the name its callers here use. */
public class ActionSheet extends actions.ActionSheet {

    public ActionSheet(Context context) {
        super(context);
    }
}
