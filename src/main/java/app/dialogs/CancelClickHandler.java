package app.dialogs;

import android.content.DialogInterface;

import hotspot.HotspotManager;

/**
 * A dialog's cancel button. Kind 3: the location-permission explanation of the HotspotManager;
 * its waiting action goes on without the permission.
 */
public final class CancelClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public CancelClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 3) {
            ((HotspotManager) target).runPendingAction();
        }
    }
}
