/*
 * Provides shared click listeners that close the dialog on any button, one constant per code.
 */
package app.callbacks2;

import android.content.DialogInterface;

import settings.SettingsFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * Each constant is a shared instance, so the same object can serve as the button listener of
     * many dialogs.
     */
    public final static DismissClickListener DISMISS_FIRST = new DismissClickListener(0);
    public final static DismissClickListener DISMISS_SECOND = new DismissClickListener(1);
    public final static DismissClickListener CANCEL = new DismissClickListener(2);
    public static final DismissClickListener DISMISS_THIRD = new DismissClickListener(3);
    public final static DismissClickListener DISMISS_FOURTH = new DismissClickListener(4);
    public final static DismissClickListener DISMISS_FIFTH = new DismissClickListener(5);
    public final int code;

    public DismissClickListener(int code) {
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every code except 2 calls dismiss(). Code 2 calls cancel(), which also fires the
        // dialog's cancel listener.
        switch (code) {
            case 0: {
                Class<?> cls = ReaderActivity.lastActivityClass;
                dialog.dismiss();
                break;
            }
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.cancel();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4: {
                SettingsFragment.Factory factory = SettingsFragment.FACTORY;
                dialog.dismiss();
                break;
            }
            default: {
                SettingsFragment.Factory factory = SettingsFragment.FACTORY;
                dialog.dismiss();
                break;
            }
        }
    }
}
