package hotspot;

import android.content.DialogInterface;

/** When the location-permission explanation is cancelled, the waiting action goes on without it. */
public final class PermissionDialogListener implements DialogInterface.OnCancelListener {
    public final HotspotManager manager;

    public PermissionDialogListener(HotspotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        manager.runPendingAction();
    }
}
