/*
 * Handles dismiss the same way as SafeProgressDialog: exceptions from dismissing are logged and
 * swallowed. This variant is built from a ContextThemeWrapper.
 */
package app.core;

import android.app.ProgressDialog;
import android.view.ContextThemeWrapper;

public final class SafeThemedProgressDialog extends ProgressDialog {

    public SafeThemedProgressDialog(ContextThemeWrapper context) {
        super(context);
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

    }
}
