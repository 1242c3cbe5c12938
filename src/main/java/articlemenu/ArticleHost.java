package articlemenu;

import display.ArticleDisplayOptions;

/** A screen that shows an article and can show it translated. */
public interface ArticleHost {
    /** Shows the article in the given translation; null shows the original. */
    void applyTranslation(ArticleDisplayOptions.DisplayMode translation);

    /** The language the article is shown in when translated, or "" when it is not. */
    String getTranslatedLanguageIso();
}
