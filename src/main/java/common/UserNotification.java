package common;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;

/** Builds the alerts the app shows the user: a title, a message and an OK button. */
public final class UserNotification {
    public AlertDialog createAlert(Context context, String title, String message) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, null)
                .create();
    }
}
