package flow;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/**
 * An info tap of the article details, handed to its listener: kind 0 (the translation info icon)
 * shows the translation info; kind 1 (the comments count) opens the article's comments.
 */
public final class DetailsInfoListener implements View.OnClickListener {
    public final ArticleDetailsView view;
    public final int kind;

    public DetailsInfoListener(ArticleDetailsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (view.listener == null) {
            return;
        }
        if (kind == 0) {
            view.listener.showTranslationInfo();
        } else {
            view.listener.openComments(view.article);
        }
    }
}
