package app.dialogs;

/**
 * The listener of the reader's article switcher: the article moved to, by position.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public interface ArticleChangeListener {
        void onArticleChanged(int position);
    }
}
