package common;

import app.di.AppComponent3;

/** Whether articles show their comments thread: the configuration's community comments. */
public final class CommentsFeature {
    private CommentsFeature() {
    }

    public static boolean isEnabled() {
        return AppComponent3.getInstance().getConfig().community.commentsEnabled;
    }
}
