/*
 * No button of the storage prompt built in checkStorageAndAuthorize: it records that internal
 * storage is not used and then reports currentService through notifyAuthorized.
 */
package app.service.auth;

import android.content.DialogInterface;

import app.core.Holder;

public final class DeclineInternalStorageListener implements DialogInterface.OnClickListener {
    public final DeviceAuthorizationController owner;
    public final Holder handledFlag;
    /**
     * Holds the notify flag that checkStorageAndAuthorize received, passed on unchanged to
     * notifyAuthorized; it is not the storage choice itself.
     */
    public final boolean useInternal;

    public DeclineInternalStorageListener(DeviceAuthorizationController owner, Holder handledFlag, boolean useInternal) {
        this.owner = owner;
        this.handledFlag = handledFlag;
        this.useInternal = useInternal;
    }

    @Override
    public final void onClick(DialogInterface di, int i){
        DeviceAuthorizationController owner = this.owner;
        Holder handledFlag = this.handledFlag;
        boolean useInternal = this.useInternal;
        // handledFlag is the Holder shared with the Yes listener, so only the first click on
        // either button acts and a repeated click does nothing.
        if (!(Boolean) handledFlag.value) {
            handledFlag.value = Boolean.TRUE;
            di.cancel();
            // The storage choice is saved before the listener is told, so a listener that reads
            // storageSettings sees the new value.
            owner.storageSettings.setUseInternalStorage(false);
            owner.notifyAuthorized(useInternal, owner.currentService);
        }
    }
}
