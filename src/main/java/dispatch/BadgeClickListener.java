package dispatch;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;

/** A tap on the translation badge of the article details (kind 25): shows the translation info. */
public final class BadgeClickListener implements View.OnClickListener {
    public final ArticleDetailsView view;

    public BadgeClickListener(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.showTranslationInfo();
        }
    }
}
