package translation;

import java.util.HashMap;
import java.util.Map;

import display.ArticleDisplayOptions;

/** The automatic-translation settings: which language an article's source language is shown in, per screen. */
public final class SettingsViewModel {
    public final Defaults defaults = new Defaults();

    /** The chosen translation per source language and screen. */
    public static final class Defaults {
        final Map<String, ArticleDisplayOptions.DisplayMode> byLanguageAndScreen = new HashMap<>();

        /** The translation chosen for articles in the language on the screen, or null for none. */
        public ArticleDisplayOptions.DisplayMode find(String language, TranslationScreen screen) {
            return byLanguageAndScreen.get(language + "/" + screen);
        }
    }
}
