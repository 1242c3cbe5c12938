package handlers;

import androidx.lifecycle.Observer;

import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import text.TextViewUtils;

/** The reader's text style changed (kind 11): the article details apply the new font settings. */
public final class FontStyleObserver implements Observer<TextViewUtils.StyleChanged> {
    public final ArticleDetailsView view;

    public FontStyleObserver(ArticleDetailsView view, int kind) {
        this.view = view;
    }

    @Override
    public void onChanged(TextViewUtils.StyleChanged change) {
        view.applyFontSettings();
    }
}
