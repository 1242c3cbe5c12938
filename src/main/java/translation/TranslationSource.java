package translation;

/** Where a translation choice is made, as the translation analytics name it. */
public enum TranslationSource {
    ARTICLE_DETAILS
}
