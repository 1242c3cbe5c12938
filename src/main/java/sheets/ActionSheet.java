package sheets;

import android.content.Context;

/** A bottom sheet of actions (the reader's and the library's menus); a picked action dismisses it. */
public class ActionSheet extends BaseSheet {

    public ActionSheet(Context context) {
        super(context);
    }
}
