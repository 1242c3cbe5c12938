package navigation;

import android.content.Context;

import app.actions.ArticleActions;
import com.evsanor.pressreader.android.core.RouterFragment;

/** Finds the main router (the one holding the app's screens) of the activity behind a context. */
public final class MainRouter {
    private MainRouter() {
    }

    /** Null when the context's activity is not an ActivityHost. */
    public static RouterFragment fromContext(Context context) {
        return ArticleActions.getRouter(context);
    }
}
