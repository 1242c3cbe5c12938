package com.evsanor.pressreader.android.reading.nativeflow;

import display.ArticleDisplayOptions;
import translation.TranslationPopup;

/** Loads the article of a details view in the language picked in its translation popup. */
public final class TranslationCallback implements TranslationPopup.Listener {
    public final ArticleDetailsView view;

    public TranslationCallback(ArticleDetailsView view) {
        this.view = view;
    }

    @Override
    public void onLanguageSelected(ArticleDisplayOptions.DisplayMode mode) {
        view.loadArticleTranslation(mode);
    }
}
