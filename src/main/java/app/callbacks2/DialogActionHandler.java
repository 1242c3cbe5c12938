package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.window.layout.d_2;

import app.di.AppComponent3;
import feedback.FeedbackHelper;

/**
 * The buttons and choices of the app's small dialogs; kind picks the target and the action:
 * 0 the reader's postpone-sleep choice (target ReaderActivity), 1 the accounts screen's "no",
 * 4 the error screen's "contact us" (a Fragment), 6 the hotspot's "allow location" (an Activity),
 * 7 the expired book licence's "open map" (no map screen exists: it closes), 8 "sign in" (a Context).
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // the reader's own choice handler: it also keeps the screen on for the time chosen
                new DialogClickListener(target, 0).onClick(dialog, which);
                break;
            case 1:
                dialog.dismiss();
                break;
            case 4:
                FeedbackHelper.sendFeedback(((Fragment) target).getActivity(), null);
                break;
            case 6:
                d_2.n((Activity) target, "android.permission.ACCESS_FINE_LOCATION");
                break;
            case 8:
                AppComponent3.getInstance().getArticleActions().openSignIn((Context) target);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
