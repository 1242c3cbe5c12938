/*
 * Packs two RxJava completion actions into one Action: kind 0 reports a successful account
 * recovery for a user name, and any other kind refreshes an article in a home fragment. The target
 * and argument captured at construction are cast to the types the chosen branch needs.
 */
package app.account;

import app.home.HomeFragment;
import app.links.Article;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class DispatchRunnable implements Action {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                AuthorizationViewModel deviceAuthorizationController = (AuthorizationViewModel) this.target;
                String userName = (String) this.argument;
                Intrinsics.checkNotNullParameter(deviceAuthorizationController, "this$0");
                Intrinsics.checkNotNullParameter(userName, "$userName");
                // The recovered user name travels inside the RecoverySuccess state posted to
                // authState.
                deviceAuthorizationController.authState.setValue(new SocialProviderState.RecoverySuccess(userName));
                return;
            // Every kind other than 0 lands here, so the target must be a HomeFragment and the
            // argument an Article, or the casts throw ClassCastException.
            default:
                HomeFragment homeFragment = (HomeFragment) this.target;
                Article article = (Article) this.argument;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(article, "$article");
                homeFragment.refreshArticle(article);
                return;
        }
    }
}
