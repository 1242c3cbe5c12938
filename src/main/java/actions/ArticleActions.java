package actions;

import android.app.Activity;
import android.content.Context;

import util.ContextUtils;

/** Helpers of the article screens' actions. */
public final class ArticleActions {
    private ArticleActions() {
    }

    /** The activity a screen's context belongs to, which popups of the screen attach to. */
    public static Activity log(Context context) {
        return ContextUtils.getActivity(context);
    }

}
