/*
 * Builds the no-connection alert and wires its neutral button by hand once the dialog shows, so
 * that button's click runs its handler without the AlertDialog's own click path, which would close
 * the dialog.
 */
package connection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evsanor.laopinion.android.R;

import app.callbacks2.DialogClickHandler;

/**
 * Tells that there is no network connection; its neutral button opens the wireless settings and
 * leaves the dialog open, the negative one closes it.
 */
public class NoConnectionDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Made before the builder so the show listener below can reuse it for the neutral button.
        final DialogClickHandler settingsHandler = new DialogClickHandler(this, 3);
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_dialog_title)
                .setMessage(R.string.error_network_error)
                .setNeutralButton(R.string.no_connection_settings, null)
                .setNegativeButton(R.string.close, new DialogClickHandler(this, 2))
                .create();
        // The dialog's buttons only exist after it is shown, so the neutral button's listener is
        // set here.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing BUTTON_NEUTRAL gives the handler the same which value a
                        // builder-set listener would receive.
                        settingsHandler.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                });
            }
        });
        return dialog;
    }
}
