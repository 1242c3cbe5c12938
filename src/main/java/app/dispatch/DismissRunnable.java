/*
 * Runs a completion step chosen by kind for a fragment. Kinds 0 and 1 close a progress dialog and
 * refresh the screen unless the fragment is finishing. Any other kind refreshes one article in a
 * library screen.
 */
package app.dispatch;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.evsanor.pressreader.android.core.RouterFragment;

import app.fragments.MoreFragment;
import app.fragments.MyLibraryFragment;
import app.links.Article;
import base.BaseFragment;
import io.reactivex.functions.Action;

public final class DismissRunnable implements Action {

    public final int kind;

    public final BaseFragment owner;

    /**
     * Holds a ProgressDialog for kinds 0 and 1 and an Article for any other kind; run casts it
     * accordingly.
     */
    public final Object dialog;

    public DismissRunnable(BaseFragment baseFragment, Object dialog, int kind) {
        this.kind = kind;
        this.owner = baseFragment;
        this.dialog = dialog;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                AccountsFragment accountsFragment = (AccountsFragment) this.owner;
                Dialog progressDialog = (ProgressDialog) this.dialog;
                if (!accountsFragment.isFinishing()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    accountsFragment.updateSelection();
                    return;
                }
                return;
            case 1:
                MoreFragment moreFragment = (MoreFragment) this.owner;
                Dialog loadingDialog = (ProgressDialog) this.dialog;
                // A finishing fragment skips both the dismiss and the router refresh.
                if (!moreFragment.isFinishing()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    RouterFragment routerFragment = moreFragment.childRouterFragment;
                    routerFragment.refresh();
                }
                return;
            default:
                MyLibraryFragment myLibraryFragment = (MyLibraryFragment) this.owner;
                Article article = (Article) this.dialog;
                // There is no finishing check in this branch; the article refresh runs whenever
                // the action fires.
                myLibraryFragment.refreshArticle(article);
                return;
        }
    }
}
