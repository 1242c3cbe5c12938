/*
 * Lets one class act as the button listener for several dialogs. The constructor fixes `kind`,
 * which picks the switch branch, and four shared constants cover kinds 0 to 3.
 */
package app.dispatch;

import android.content.DialogInterface;

import app.webview.WebViewDialogDefaults;
import settings.SettingsFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * The only state is the final kind, so these shared instances can be attached to any number of
     * dialogs.
     */
    public static final DialogDismissListener CLOSE_DIALOG = new DialogDismissListener(0);
    public static final DialogDismissListener CLOSE_DIALOG_OK = new DialogDismissListener(1);
    public static final DialogDismissListener CLOSE_DIALOG_CANCEL = new DialogDismissListener(2);
    public static final DialogDismissListener CLOSE_DIALOG_DEFAULT = new DialogDismissListener(3);
    public final int kind;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every kind dismisses the dialog.
        switch (kind) {
            case 0:
                int i2 = AccountDetailsFragment.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 1:
                int i3 = WebViewDialogDefaults.DEFAULT_VALUE;
                dialogInterface.dismiss();
                return;
            case 2:
                SettingsFragment.Factory factory = SettingsFragment.FACTORY;
                dialogInterface.dismiss();
                return;
            // Kind 3 and any other value passed to the public constructor land here.
            default:
                SettingsFragment.Factory factory2 = SettingsFragment.FACTORY;
                dialogInterface.dismiss();
                return;
        }
    }

    public DialogDismissListener(int i) {
        this.kind = i;
    }
}
