package flow;

import display.ArticleDisplayOptions;

/** A view that can show its article in another language. */
public interface TranslationAware {
    void loadArticleTranslation(ArticleDisplayOptions.DisplayMode requested);

    /** The language shown or being loaded, or null for the original. */
    String getTranslatedLanguageIso();
}
