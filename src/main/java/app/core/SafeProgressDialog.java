/*
 * ProgressDialog whose dismiss logs any Exception from the framework instead of passing it to the
 * caller; Errors still propagate.
 */
package app.core;

import android.app.ProgressDialog;
import android.content.Context;

public final class SafeProgressDialog extends ProgressDialog {

    public SafeProgressDialog(Context context) {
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
