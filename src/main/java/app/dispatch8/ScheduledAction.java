/*
 * Defers one of five two-value actions as a Runnable, so the call happens on whatever thread or
 * queue later runs it. The constructor stores both values and a kind without checking them. run
 * casts the values according to kind, so each pair must match the types that branch expects.
 */
package app.dispatch8;

import app.account.AccountDialogListener;
import app.account.AccountView;
import app.bindings.HotspotSectionBinding;
import app.hotspotsettings.HotspotSettingsFragment;
import app.prompts.InputDialog;

import bo.app.p3;

import com.appboy.Appboy;
import com.appboy.events.IValueCallback;
import com.evsanor.pressreader.android.settings.ui.view.SettingsItemView;

import java.util.List;
import java.util.Objects;

/**
 * Runnable that carries two captured values; {@code kind} selects the action.
 */
public final class ScheduledAction implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScheduledAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 to 2 only forward both values to static methods on p3 and Appboy.
            case 0:
                p3.c((p3) this.first, (List) this.second);
                return;
            case 1:
                Appboy.G((Appboy) this.first, (IValueCallback) this.second);
                return;
            case 2:
                Appboy.c((Appboy) this.first, (String) this.second);
                return;
            case 3:
                // Kind 3 branches on the runtime type of the first value. A web dialog bridge
                // sends the string on as a url; any other first value must be an account
                // controller.
                if (this.first instanceof app.webview.WebViewDialog.JsBridge) {
                    // The web dialog's page asks to open an address: it goes the way of the page's
                    // links, which open in the browser once the reader confirms.
                    android.webkit.WebView webView = ((app.webview.WebViewDialog.JsBridge) this.first).dialog.webView;
                    // The boolean result of shouldOverrideUrlLoading is discarded.
                    webView.getWebViewClient().shouldOverrideUrlLoading(webView, (String) this.second);
                    return;
                }
                AccountView.Controller this$0 = (AccountView.Controller) this.first;
                String str = (String) this.second;
                Objects.requireNonNull(this$0);
                // Opens an InputDialog in the account view's context, passing the string and an
                // AccountDialogListener bound to the controller.
                new InputDialog(this$0.this$0.getContext(), str, new AccountDialogListener(this$0)).show();
                return;
            default:
                // Any other kind expects the binding first and the fragment second. It resyncs the
                // hotspot toggle with the setting held by the fragment's view model.
                HotspotSectionBinding this_with = (HotspotSectionBinding) this.first;
                HotspotSettingsFragment this$02 = (HotspotSettingsFragment) this.second;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_with, "$this_with");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                SettingsItemView hotspotToggle = this_with.hotspotToggle;
                HotspotSettingsFragment.Companion companion = HotspotSettingsFragment.Companion;
                hotspotToggle.setCheckedSilently(this$02.getViewModel().hotspotSetting.isEnabled());
                return;
        }
    }
}
