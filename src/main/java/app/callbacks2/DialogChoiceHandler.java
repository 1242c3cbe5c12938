package app.callbacks2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/** A dialog button picked by kind. 3: the offline dialog's Settings button (target the screen's Fragment) opens the device's network settings. */
public final class DialogChoiceHandler implements DialogInterface.OnClickListener {
    private final Object target;

    public DialogChoiceHandler(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ((Fragment) target).startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
