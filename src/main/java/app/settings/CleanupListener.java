package app.settings;

import android.content.DialogInterface;

import app.di.AppComponent3;

/** Clicks of the storage settings' dialogs, chosen by kind: 5 stores the picked cleanup choice and closes. */
public final class CleanupListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public CleanupListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 5:
            default: {
                CleanupOptions options = (CleanupOptions) target;
                AppComponent3.getInstance().getStorageSettings().setAutoCleanup(options.valueAt(which));
                dialog.dismiss();
            }
        }
    }
}
