package app.logs;

import android.content.Context;
import android.content.Intent;

/** Hands the gathered app logs to a mail or sharing app chosen by the user. */
public final class LogUploader {
    /** The gathered log text. */
    public static class Logs {
        public final String text;

        public Logs(String text) {
            this.text = text;
        }
    }

    private LogUploader() {
    }

    public static void send(Context context, Logs logs) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Logs");
        intent.putExtra(Intent.EXTRA_TEXT, logs.text);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
