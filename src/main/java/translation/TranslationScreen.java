package translation;

/** The screens whose translation settings are kept apart. */
public enum TranslationScreen {
    ARTICLE_DETAILS
}
