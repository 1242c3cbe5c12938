package actions;

import com.evsanor.pressreader.android.core.Service;

import app.issue.LibraryItem;

/**
 * The actions the text-view page offers for an issue: comments and likes unless the issue turns
 * them off, translation when the issue is translatable. toString is the script that configures
 * the page.
 */
public final class ActionSet {
    public final boolean comments;
    public final boolean likes;
    public final boolean translation;

    public ActionSet(boolean comments, boolean likes, boolean translation) {
        this.comments = comments;
        this.likes = likes;
        this.translation = translation;
    }

    /** Without an issue every action is offered except translation. */
    public static ActionSet create(LibraryItem item, Service service) {
        if (item == null) {
            return new ActionSet(true, true, false);
        }
        return new ActionSet(!item.commentsDisabled, !item.likesDisabled, item.translatable);
    }

    @Override
    public String toString() {
        return String.format("TextViewAPI.ActionsConfig({config: {comments: %d, likes: %d, translation: %d}})",
                comments ? 1 : 0, likes ? 1 : 0, translation ? 1 : 0);
    }
}
