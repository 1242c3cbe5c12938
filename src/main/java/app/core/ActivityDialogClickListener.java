/*
 * Handles a button on a dialog shown for an OrderHelper, and picks its action from the type set at
 * construction. Type 0 ends the order: it clears the helper's orderInProgress flag and reports
 * failure through notifyCallback(false). Any other type opens the link held in the
 * install_fullversion_link string. Both paths act only while the helper's activity is not
 * finishing; otherwise the dialog stays open.
 */
package app.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evsanor.laopinion.android.R;

import app.actions.ArticleActions;

import java.util.Objects;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final OrderHelper presenter;

    public ActivityDialogClickListener(OrderHelper presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            default: {
                OrderHelper presenter = this.presenter;

                // While the activity is finishing, nothing happens, not even dismissal, so no new
                // activity is started from a closing screen.
                if (!presenter.activity.isFinishing()) {
                    dialog.dismiss();

                    ArticleActions navigator = presenter.navigator;
                    Activity activity = presenter.activity;
                    Objects.requireNonNull(navigator);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");

                    Intent intent;

                    try {
                        intent = new Intent("android.intent.action.VIEW").setData(Uri.parse
                                (
                                        navigator.context.getString(R.string.install_fullversion_link))
                                );
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_VIE\u2026stall_fullversion_link)))");

                        // If no installed app can handle the VIEW intent for that link, it is
                        // wrapped in a chooser titled with the install_fullversion string before
                        // it is started.
                        if (intent.resolveActivity(navigator.context.getPackageManager()) == null) {
                            intent = Intent.createChooser(intent, (CharSequence)navigator.context.getString(R.string.install_fullversion));
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "createChooser(intent, co\u2026ing.install_fullversion))");
                        }
                        activity.startActivity(intent);

                        // This leaves the switch after a successful start. The catch only logs, so
                        // a failing parse or start ends the click with the dialog already
                        // dismissed.
                        break;
                    }
                    catch (Throwable error) {
                        timber.log.Timber.e(error);
                    }
                }

                break;
            }
            case 0: {
                OrderHelper presenter = this.presenter;

                if (!presenter.activity.isFinishing()) {
                    dialog.dismiss();
                    // The flag is cleared before the callback, so anything the callback triggers
                    // already sees no order running.
                    presenter.orderInProgress = false;
                    presenter.notifyCallback(false);
                }

                break;
            }
        }
    }
}
