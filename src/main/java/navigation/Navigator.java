package navigation;

import android.content.Context;
import android.os.Bundle;

/** Opens the authorization screen through the page controller, with its optional arguments defaulted. */
public final class Navigator {

    private Navigator() {
    }

    /**
     * Opens the authorization screen over the screen the context belongs to. Each bit set in mask
     * defaults one argument: 2 signUp (false), 4 forResult (false), 8 args (null).
     */
    public static void openAuthorizationDefault(app.actions.ArticleActions navigator, Context context, boolean signUp, boolean forResult, Bundle args, int mask, Object unused) {
        if ((mask & 2) != 0) {
            signUp = false;
        }
        if ((mask & 4) != 0) {
            forResult = false;
        }
        if ((mask & 8) != 0) {
            args = null;
        }
        navigator.openAuthorization(app.actions.ArticleActions.getDialogRouter(context), signUp, forResult, args);
    }
}
