package translation;

import java.util.HashMap;
import java.util.Map;

import display.ArticleDisplayOptions;

/** The automatic-translation settings: which language an article's source language is shown in, per screen. */
public final class SettingsViewModel implements TranslationRepository {
    public final Defaults defaults = new Defaults();

    /** What the translation service offers; filled from the service's settings, empty until then. */
    public final Store store = new Store();

    /** Whether the service translates articles in any view. */
    @Override
    public boolean isAvailable() {
        return !store.translatableViews.isEmpty();
    }

    public static final class Store {
        /** The views the service can translate an article in. */
        public final java.util.Set<ViewType> translatableViews = java.util.EnumSet.noneOf(ViewType.class);

        public boolean isTranslatable(ViewType type) {
            return translatableViews.contains(type);
        }
    }

    /** The chosen translation per source language and screen. */
    public static final class Defaults {
        final Map<String, ArticleDisplayOptions.DisplayMode> byLanguageAndScreen = new HashMap<>();

        /** The translation chosen for articles in the language on the screen, or null for none. */
        public ArticleDisplayOptions.DisplayMode find(String language, TranslationScreen screen) {
            return byLanguageAndScreen.get(language + "/" + screen);
        }

        /** Shows articles in the language on the screen in mode from now on. */
        public void set(String language, TranslationScreen screen, ArticleDisplayOptions.DisplayMode mode) {
            byLanguageAndScreen.put(language + "/" + screen, mode);
        }
    }

    public final PromptRules promptRules = new PromptRules();

    /** When to ask whether a language switch should become the default: once per language pair. */
    public static final class PromptRules {
        private final java.util.Set<String> asked = new java.util.HashSet<>();

        /** A switch to another language on the screen that was not asked about before. */
        public synchronized boolean shouldPrompt(ArticleDisplayOptions.DisplayMode original, ArticleDisplayOptions.DisplayMode selected,
                                                 screens.ScreenType screen) {
            return original != null && selected != null && !original.equals(selected)
                    && !asked.contains(key(original, selected));
        }

        /** The reader was asked about this pair. */
        public synchronized void markAsked(ArticleDisplayOptions.DisplayMode original, ArticleDisplayOptions.DisplayMode selected) {
            asked.add(key(original, selected));
        }

        private static String key(ArticleDisplayOptions.DisplayMode original, ArticleDisplayOptions.DisplayMode selected) {
            return original.code + ">" + selected.code;
        }
    }

    private boolean autoTranslate;
    private boolean canOfferTranslation = true;
    private final java.util.List<app.settings.AutoTranslationLanguagePair> languagePairs = new java.util.ArrayList<>();

    /** Whether articles are translated automatically by the saved language pairs. */
    public boolean getAutoTranslate() {
        return autoTranslate;
    }

    public void setAutoTranslate(boolean autoTranslate) {
        this.autoTranslate = autoTranslate;
    }

    /** Whether the reader offers to translate an article in another language. */
    public boolean getCanOfferTranslation() {
        return canOfferTranslation;
    }

    public void setCanOfferTranslation(boolean canOfferTranslation) {
        this.canOfferTranslation = canOfferTranslation;
    }

    /** The saved automatic-translation pairs, oldest first. */
    public java.util.List<app.settings.AutoTranslationLanguagePair> getLanguagePairs() {
        return new java.util.ArrayList<>(languagePairs);
    }

    public void addLanguagePair(app.settings.AutoTranslationLanguagePair pair) {
        if (!languagePairs.contains(pair)) {
            languagePairs.add(pair);
        }
    }

    public void deleteLanguagePair(app.settings.AutoTranslationLanguagePair pair) {
        languagePairs.remove(pair);
    }
}
