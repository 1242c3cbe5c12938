package app.ui;

import android.content.Context;

import sheets.ActionSheet;

/** A bottom sheet of options (view mode, cleanup period, highlights); a picked option dismisses it. */
public class BottomSheetDialog extends ActionSheet {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
