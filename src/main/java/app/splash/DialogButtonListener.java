/*
 * Click listener for a dialog shown by Main. Each click first dismisses the dialog. Kind 0 then
 * opens the article actions on Main and drops the dialog reference, while any other kind finishes
 * the activity.
 */
package app.splash;

import android.content.DialogInterface;

import com.evsanor.pressreader.android.oem.Main;

import app.actions.ArticleActions;

import app.di.AppComponent3;
import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    // 0 opens the article actions and clears the dialog, any other value finishes the activity
    public final int kind;
    public final Main main;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (kind) {
            case 0: {
                final int requestCode = Main.requestCode;
                Intrinsics.checkNotNullParameter(main, "this$0");
                dialogInterface.dismiss();
                ArticleActions.open(AppComponent3.getInstance().articleActions(), main, false, false, null, 14, null);
                // Drops Main's reference to the dialog that was just dismissed.
                main.startupDialog = null;
                return;
            }
            default: {
                final int requestCode = Main.requestCode;
                Intrinsics.checkNotNullParameter(main, "this$0");
                dialogInterface.dismiss();
                // Finishing the activity closes the screen the dialog belongs to.
                main.finish();
                return;
            }
        }
    }

    public DialogButtonListener(Main main, int kind) {
        this.kind = kind;
        this.main = main;
    }
}
