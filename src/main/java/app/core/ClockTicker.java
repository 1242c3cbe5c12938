/*
 * Most methods build a dialog and leave showing it to the caller; only showProgressDialog shows
 * its own. The translation-notice, message and error variants all end in the themed createDialog
 * with theme 0, so they build the same OK-only dialog. All notifications share one channel and one
 * id, so each showNotification replaces the notice before it and cancelNotification removes
 * whichever one is showing.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

/**
 * Builds the app's plain dialogs (progress, message) and shows or cancels its one status
 * notification (the hot-spot notice).
 */
public final class ClockTicker {

    /**
     * Every notification names this channel; on Android 8 and later a notification must name a
     * channel that exists.
     */
    static final String CHANNEL_ID = "status";
    /**
     * One fixed id, so a new notice replaces the old one instead of stacking beside it.
     */
    static final int NOTIFICATION_ID = 1;

    public ProgressDialog createProgressDialog(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Indeterminate means the dialog spins without a percentage, since no progress value is
        // ever passed in.
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    public AlertDialog createDialog(Context context, int theme, String title, String message) {
        return new AlertDialog.Builder(context, theme)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** A yes/no question; cancelling or answering no calls cancelListener. */
    public AlertDialog createConfirmation(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        // The negative button cancels the dialog rather than dismissing it, so the
        // OnCancelListener set below runs for No as well as for a back press; OK runs no listener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /** A progress dialog, already showing. */
    public ProgressDialog showProgressDialog(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = createProgressDialog(context, message, cancelable, cancelListener);
        dialog.show();
        return dialog;
    }

    /** createMessageDialog under the name the translation notice uses. */
    public AlertDialog createDialog(Context context, String title, String message) {
        return createMessageDialog(context, title, message);
    }

    /** A message dialog in the default dialog theme. */
    public AlertDialog createMessageDialog(Context context, String title, String message) {
        return createDialog(context, 0, title, message);
    }

    /** An error message with its title and an OK button. */
    public AlertDialog createErrorDialog(Context context, String title, String message) {
        return createMessageDialog(context, title, message);
    }

    public void showNotification(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel that already exists does not
        // duplicate it, so this can run before every notice.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
        }
        // The channel is given the notice's title as its name, so each notice also renames the
        // channel.
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle(title)
                .setContentText(text)
                .build());
    }

    public void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
