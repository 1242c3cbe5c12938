package app.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

/** Builds a plain message dialog with one OK button, titled with the service's name when it has one. */
public final class MessageDialogBuilder {
    public final Activity activity;
    public boolean cancelable = true;
    public Service service;

    public MessageDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public MessageDialogBuilder build() {
        return this;
    }

    public void show(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (service != null) {
            builder.setTitle(service.getName());
        }
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(R.string.btn_ok, null);
        builder.show();
    }
}
