package paymentoptions;

import android.content.DialogInterface;

/** Cancel listener of the account-status dialog over the bundle options; cancelling only closes the dialog. */
public final class CancelLoadingListener implements DialogInterface.OnCancelListener {
    public static final CancelLoadingListener INSTANCE = new CancelLoadingListener();

    private CancelLoadingListener() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
