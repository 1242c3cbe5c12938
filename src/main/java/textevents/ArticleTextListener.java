package textevents;

import com.evsanor.pressreader.android.view.ArticleText;

import app.di.AppComponent3;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** A link tapped in the text of the article details (kind 14): opens it. */
public final class ArticleTextListener implements ArticleText.OnLinkClickListener {
    public final ArticleDetailsView view;

    public ArticleTextListener(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    public void onLinkClick(String url) {
        AppComponent3.getInstance().getArticleActions().openUrl(view.getContext(), url);
    }
}
