/*
 * Acts as a dialog click listener that only dismisses the dialog. Every type value, including
 * those of the five shared instances, reaches a branch that calls dismiss and nothing else.
 */
package app.dispatch6;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * The shared instances differ only in type, and type does not change behaviour, so any of them
     * works for any dialog.
     */
    public static final DismissClickListener SUBSCRIPTIONS = new DismissClickListener(0);
    public static final DismissClickListener DEFAULT = new DismissClickListener(1);
    public static final DismissClickListener LIBRARY = new DismissClickListener(2);
    public static final DismissClickListener COMMENTS = new DismissClickListener(3);
    public static final DismissClickListener GENERAL = new DismissClickListener(4);
    public final int type;

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
