package actions;

import android.content.Intent;
import android.view.View;

import app.links.Article;
import article.ArticleSection;
import host.NewspaperThumbnailBinder;
import items.ItemAction;

/** The article text view as the reader drives it: showing, its dialogs and its action set. */
public interface ActionsListener {
    void show();

    void dismiss();

    /** Frees the page; the view cannot be shown again. */
    void release();

    void onAttached(View view);

    void onDetached();

    void setHostListener(NewspaperThumbnailBinder listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    ActionSet getActions();

    /** The page asks for the actions its toolbar offers. */
    void onActionsRequested();

    void showInvalidSubscriptionDialog(String articleId);

    void showCommentsFor(Article article, ItemAction action);

    void showCommentInput(Article article, String showComment);

    void showContextMenuAtTouch(int x, int y, int pageNumber, boolean activeMode, boolean fullScreen, boolean subscription);

    void showContextMenuForItem(Article article, ArticleSection section, int x, int y, int pageIndex);
}
