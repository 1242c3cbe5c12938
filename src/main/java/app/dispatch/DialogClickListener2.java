/*
 * Runs one dialog-button behavior, chosen by the action code given at construction, with target
 * supplying the object that behavior needs.
 */
package app.dispatch;

import android.content.Context;
import android.content.DialogInterface;

import com.evsanor.pressreader.android.oem.Main;

import base.BaseFragment;
import kotlin.jvm.functions.Function2;
import app.di.AppComponent3;
import routing.Navigator;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    /**
     * action selects the branch in onClick. target must be the type that branch casts to, or
     * onClick throws ClassCastException.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                // Clears the pending-prompt setting, then dismisses unless the accounts fragment
                // is finishing.
                BaseFragment fragment = (AccountsFragment) target;
                AppComponent3.getInstance().getSettings().setPromptPending(false);
                if (!fragment.isFinishing()) {
                    dialog.dismiss();
                }
                return;
            }
            case 2: {
                // Dismisses the dialog before closing the app.
                Main main = (Main) target;
                dialog.dismiss();
                main.closeApp();
                return;
            }
            case 3: {
                // Passes the dialog and the button index straight to the callback.
                Function2 callback = (Function2) target;
                callback.invoke(dialog, which);
                return;
            }
            default: {
                // Every other code, including 1, treats target as a Context, opens the default
                // destination, then dismisses.
                Context context = (Context) target;
                Navigator.INSTANCE.open(context, Navigator.Destination.Default.INSTANCE);
                dialog.dismiss();
                return;
            }
        }
    }

    public DialogClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }
}
