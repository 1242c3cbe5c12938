package translation;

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

        /** Reads the views from the service's settings: TranslatableViews, their names comma-separated. */
        public void read(java.util.Map<String, String> serviceSettings) {
            translatableViews.clear();
            for (String name : serviceSettings.getOrDefault("TranslatableViews", "").split(",")) {
                if (!name.trim().isEmpty()) {
                    translatableViews.add(ViewType.valueOf(name.trim()));
                }
            }
        }
    }

    /**
     * The chosen translation per source language: the automatic-translation pairs, used while
     * automatic translation is on (the article's details are the one screen with settings).
     */
    public final class Defaults {
        /** The translation chosen for articles in the language on the screen, or null for none. */
        public ArticleDisplayOptions.DisplayMode find(String language, TranslationScreen screen) {
            for (app.settings.AutoTranslationLanguagePair pair : getLanguagePairs()) {
                if (autoTranslate && pair.fromLanguage.equals(language)) {
                    return new ArticleDisplayOptions.DisplayMode(pair.toLanguage, null, null);
                }
            }
            return null;
        }

        /** Shows articles in the language in mode from now on: its pair replaces the language's earlier one. */
        public void set(String language, TranslationScreen screen, ArticleDisplayOptions.DisplayMode mode) {
            languagePairs.removeIf(pair -> pair.fromLanguage.equals(language));
            addLanguagePair(new app.settings.AutoTranslationLanguagePair(language, mode.code));
            autoTranslate = true;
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
