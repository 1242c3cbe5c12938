package androidx.appcompat.widget;

import app.flow.ArticleFlowTextViewFragment;
import app.webview.WebViewDialog;

/**
 * A deferred call on one target: kind 7 tells the text flow that loading its articles failed or
 * brought none (it shows its empty text); kind 12 ends the text view's modal state (its page
 * closed the modal it had set), so the dialog can be cancelled again; kind 8 ends the home feed's
 * pull-to-refresh spinner once its reload is done; kind 4 marks the profile-completion prompt
 * pending when an external sign-in page asks for it.
 */
public final class p0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public p0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            // The external sign-in page reached its "CompleteProfile" step: the app prompts the
            // user to complete the profile once signed in (target: the ExternalAuthProvider).
            app.di.AppComponent3.getInstance().getSettings().setPendingDirective(true);
            return;
        }
        if (kind == 7) {
            ((ArticleFlowTextViewFragment) target).onArticlesLoaded(false);
        } else if (kind == 8) {
            ((homefeed.HomeFeedFragment) target).onCatalogLoaded();
        } else {
            ((WebViewDialog.JsBridge) target).dialog.setCancelable(true);
        }
    }
}
