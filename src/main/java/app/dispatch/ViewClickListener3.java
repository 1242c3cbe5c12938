/*
 * Click handling for the account details screen. Kind 0 opens the details page of the fragment's
 * service through the router. Any other kind opens the store in local mode, passing the server URL
 * for a custom-URL service.
 */
package app.dispatch;

import android.os.Bundle;
import android.view.View;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;

import java.util.Objects;

import details.ServiceDetailsFragment;
import androidx.core.os.BundleKt;
import navigation.ArticleActions;
import kotlin.Pair;

public final class ViewClickListener3 implements View.OnClickListener {
    public final int kind;
    public final AccountDetailsFragment owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // kind selects which click body runs
        switch (kind) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) owner;
                // With no service the click does nothing.
                if (this$0.service != null) {
                    // The `hideToolbar` argument comes straight from this boolean resource, so the
                    // resource value controls the details page's toolbar in modal display.
                    boolean b = this$0.getResources().getBoolean(R.bool.need_show_toolbar_in_modal);
                    ArticleActions pageController = this$0.getPageController();
                    RouterFragment routerFragment = this$0.getRouterFragment();
                    Long l = this$0.service.id;
                    Objects.requireNonNull(pageController);
                    ServiceDetailsFragment fragment = new ServiceDetailsFragment();
                    // The details fragment gets the service id, which may be null, and the toolbar
                    // flag as its only arguments.
                    fragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("service_id", l), new Pair<>("hideToolbar", Boolean.valueOf(b))}));
                    // Without a router fragment the details fragment is built but never shown.
                    if (routerFragment != null) {
                        int i = RouterFragment.DEFAULT_MODE;
                        routerFragment.openFragment(fragment, null, RouterFragment.TransitionMode.DEFAULT);
                        return;
                    }
                    return;
                }
                return;
            default:
                AccountDetailsFragment this$02 = (AccountDetailsFragment) owner;
                int flags2 = AccountDetailsFragment.DEFAULT_VALUE;
                // Skips opening the store while the screen is finishing.
                if (this$02.isFinishing()) {
                    return;
                }
                Service service = this$02.service;
                Bundle args = new Bundle();
                args.putBoolean("toLocalStore", true);
                // `SERVER_URL` is added only for a custom-URL service, so other services open the
                // store without a server address.
                if (service != null && service.hasCustomUrl) {
                    args.putString("SERVER_URL", service.serverUrl);
                }
                this$02.getPageController().openStore(this$02.getDialogRouter(), args, -1);
                return;
        }
    }

    public ViewClickListener3(AccountDetailsFragment v, int id) {
        kind = id;
        owner = v;
    }
}
