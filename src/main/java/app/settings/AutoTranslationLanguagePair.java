package app.settings;

import java.util.Objects;

/** An automatic-translation rule: articles in fromLanguage are shown in toLanguage (ISO codes). */
public final class AutoTranslationLanguagePair {
    public final String fromLanguage;
    public final String toLanguage;

    public AutoTranslationLanguagePair(String fromLanguage, String toLanguage) {
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AutoTranslationLanguagePair)) {
            return false;
        }
        AutoTranslationLanguagePair pair = (AutoTranslationLanguagePair) other;
        return Objects.equals(fromLanguage, pair.fromLanguage) && Objects.equals(toLanguage, pair.toLanguage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromLanguage, toLanguage);
    }

    /** The "from -> to" label of the settings row. */
    @Override
    public String toString() {
        return fromLanguage + " -> " + toLanguage;
    }
}
