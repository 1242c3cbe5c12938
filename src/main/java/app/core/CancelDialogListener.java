/*
 * Cancel handler for the connection error dialog. If the flag it shares with the dialog's buttons
 * is still false, it sets the flag, dismisses the dialog and runs the refresh callback when one is
 * set.
 */
package app.core;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
   public final Holder flag;
   public final ConnectionErrorDialog dialog;

   @Override
   public void onCancel(DialogInterface dialogInterface) {
      ConnectionErrorDialog errorDialog = dialog;
      if (!(Boolean)flag.value) {
         flag.value = true;
         dialogInterface.dismiss();
         CallbackHolder.RefreshCallback callback = errorDialog.refreshCallback;
         if (callback != null) {
            callback.onRefresh2();
         }

      }
   }

   public CancelDialogListener(Holder flag, ConnectionErrorDialog dialog) {
      this.flag = flag;
      this.dialog = dialog;
   }
}
