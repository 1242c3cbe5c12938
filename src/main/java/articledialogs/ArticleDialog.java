package articledialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.links.Article;

/** Dialog showing one article's title, opened from the article action dialog. */
public class ArticleDialog {
    private final AlertDialog dialog;

    public ArticleDialog(Activity activity, Article article) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(article.getTitle())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
