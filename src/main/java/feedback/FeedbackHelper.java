package feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;
import logging.Logger2;

/** Opens an email to the app's support address, with the app version in the subject. */
public final class FeedbackHelper {
    private FeedbackHelper() {}

    /** text, when not null, fills the body. */
    public static void sendFeedback(Activity activity, String text) {
        AppComponent3 component = AppComponent3.getInstance();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{component.getConfig().account.supportEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + component.getSettings().appInfo.versionName);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }
}
