package translation;

import display.ArticleDisplayOptions;

/**
 * The automatic-translation settings: which language an article's source language is shown in, per
 * screen. The switches and language pairs are kept in the app's settings store (read live, written
 * through), so they outlast the app's process.
 */
public final class SettingsViewModel implements TranslationRepository {
    private final android.content.SharedPreferences preferences;

    public SettingsViewModel(android.content.SharedPreferences preferences) {
        this.preferences = preferences;
    }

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
                    try {
                        translatableViews.add(ViewType.valueOf(name.trim()));
                    } catch (IllegalArgumentException unknownView) {
                        // A view this version does not define; it is skipped.
                    }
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
                if (getAutoTranslate() && pair.fromLanguage.equals(language)) {
                    return new ArticleDisplayOptions.DisplayMode(pair.toLanguage, null, null);
                }
            }
            return null;
        }

        /** Shows articles in the language in mode from now on: its pair replaces the language's earlier one. */
        public void set(String language, TranslationScreen screen, ArticleDisplayOptions.DisplayMode mode) {
            java.util.List<app.settings.AutoTranslationLanguagePair> pairs = getLanguagePairs();
            pairs.removeIf(pair -> pair.fromLanguage.equals(language));
            savePairs(pairs);
            addLanguagePair(new app.settings.AutoTranslationLanguagePair(language, mode.code));
            setAutoTranslate(true);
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

    /** Whether articles are translated automatically by the saved language pairs. */
    public boolean getAutoTranslate() {
        return preferences.getBoolean("auto_translate", false);
    }

    public void setAutoTranslate(boolean autoTranslate) {
        preferences.edit().putBoolean("auto_translate", autoTranslate).apply();
    }

    /** Whether the reader offers to translate an article in another language. */
    public boolean getCanOfferTranslation() {
        return preferences.getBoolean("auto_translate_prompt", true);
    }

    public void setCanOfferTranslation(boolean canOfferTranslation) {
        preferences.edit().putBoolean("auto_translate_prompt", canOfferTranslation).apply();
    }

    /** The saved automatic-translation pairs, oldest first (stored as "from>to", comma-separated). */
    public java.util.List<app.settings.AutoTranslationLanguagePair> getLanguagePairs() {
        java.util.List<app.settings.AutoTranslationLanguagePair> pairs = new java.util.ArrayList<>();
        for (String pair : preferences.getString("auto_translate_pairs", "").split(",")) {
            String[] languages = pair.split(">");
            if (languages.length == 2) {
                pairs.add(new app.settings.AutoTranslationLanguagePair(languages[0], languages[1]));
            }
        }
        return pairs;
    }

    public void addLanguagePair(app.settings.AutoTranslationLanguagePair pair) {
        java.util.List<app.settings.AutoTranslationLanguagePair> pairs = getLanguagePairs();
        if (!pairs.contains(pair)) {
            pairs.add(pair);
            savePairs(pairs);
        }
    }

    public void deleteLanguagePair(app.settings.AutoTranslationLanguagePair pair) {
        java.util.List<app.settings.AutoTranslationLanguagePair> pairs = getLanguagePairs();
        pairs.remove(pair);
        savePairs(pairs);
    }

    private void savePairs(java.util.List<app.settings.AutoTranslationLanguagePair> pairs) {
        StringBuilder stored = new StringBuilder();
        for (app.settings.AutoTranslationLanguagePair pair : pairs) {
            stored.append(stored.length() == 0 ? "" : ",").append(pair.fromLanguage).append('>').append(pair.toLanguage);
        }
        preferences.edit().putString("auto_translate_pairs", stored.toString()).apply();
    }
}
