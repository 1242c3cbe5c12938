/*
 * Dismisses the dialog and then runs the stored action. With kind 0 a null action is skipped; any
 * other kind calls it directly and throws NullPointerException if it is null.
 */
package app.radio;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Runnable action;

    public ActionClickListener(Runnable action, int kind)
    {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind) {
            case 0:
            {
                Runnable action = this.action;
                // Dismissal comes before the action, so the action runs with the dialog already
                // closing.
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
                return;
            }

            default:
            {
                Runnable action = this.action;
                dialog.dismiss();
                action.run();
                return;
            }
        }
    }
}
