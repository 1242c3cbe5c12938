/*
 * Handles two buttons of the authorization screen, chosen by the action id: id 0 starts
 * registration and any other id validates the login fields. For registration it optionally shows
 * an overlay on the dialog router, builds an argument bundle for the registration screen, opens it
 * through the navigation controller and dismisses the authorization fragment.
 */
package app.account;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.evsanor.pressreader.android.core.RouterFragment;

import java.util.List;

import app.di.AppComponent3;
import app.dialogs.OverlayDialog;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class DialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int actionId;
    public final /* synthetic */ AuthorizationFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bundle bundle;
        int i = this.actionId;
        if (i == 0) {
            AuthorizationFragment this$0 = this.fragment;
            AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            final RouterFragment dialogRouter = this$0.getDialogRouter();
            // The overlay appears only for non-embedded authorization with a dialog router;
            // FragmentRoutingAction later hides it and pops this fragment once the next auth
            // screen shows up.
            if (!this$0.getViewModel().appConfiguration.authorization.embedded && dialogRouter != null) {
                OverlayDialog overlayDialog = new OverlayDialog();
                overlayDialog.fragmentListener = new FragmentRoutingAction(dialogRouter, overlayDialog, this$0);
                dialogRouter.showDialog(overlayDialog);
            }
            // Copying all arguments is opt-in via the view model; otherwise registration starts
            // from an empty bundle.
            if (this$0.getViewModel().copyArguments && this$0.getArguments() != null) {
                bundle = new Bundle(this$0.getArguments());
            } else {
                bundle = new Bundle();
            }
            // These four flags are always written, defaulting to false, so registration sees each
            // key even when the other arguments were not copied.
            for (String key : (List<String>) CollectionsKt.listOf(new String[]{"navigate_to_trial_dialog", "show_skip_button", "show_onboarding_text", "skip_registration_confirmation"})) {
                BaseBundle arguments = this$0.getArguments();
                boolean value = false;
                if (arguments != null) {
                    value = arguments.getBoolean(key, false);
                }
                bundle.putBoolean(key, value);
            }
            // Without a dialog router nothing is opened and this fragment stays open.
            if (dialogRouter == null) {
                return;
            }
            AppComponent3.getInstance().getNavigationController().openRegistration(dialogRouter, bundle, this$0.getRequestCode());
            // The authorization fragment is dismissed only after registration has been opened.
            this$0.dismiss();
        } else {
            AuthorizationFragment this$02 = this.fragment;
            AuthorizationFragment.Companion companion2 = AuthorizationFragment.Companion;
            Intrinsics.checkNotNullParameter(this$02, "this$0");
            // Any non-zero action id turns this button into a login submit.
            this$02.validateFields();
        }
    }

    public DialogClickListener(AuthorizationFragment authorizationFragment, int i) {
        this.actionId = i;
        this.fragment = authorizationFragment;
    }
}
