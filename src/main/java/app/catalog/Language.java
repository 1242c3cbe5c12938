package app.catalog;

import java.util.Locale;
import java.util.Objects;

/**
 * A publication language of the catalogue or of the book search: the hub lists it with its count
 * and a language filter narrows the list to it. Languages are equal when their ISO codes are equal.
 */
public final class Language {
    public static final Companion Companion = new Companion();

    /** ISO 639 code, e.g. "en". */
    public String isoCode;
    /** The given name, or the code's name in the device language when none is given. */
    public String name;
    /** Publications or books in the language. */
    public int count;

    /** An empty or null name is replaced by the code's display name, e.g. "fr" gives "French". */
    public Language(String isoCode, String name) {
        this.isoCode = isoCode;
        if ((name == null || name.isEmpty()) && isoCode != null && !isoCode.isEmpty()) {
            name = new Locale(normalize(isoCode)).getDisplayLanguage();
        }
        this.name = name;
    }

    /** See {@link Companion#normalize}. */
    public static String normalize(String code) {
        return Companion.normalize(code);
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Language)) {
            return false;
        }
        return Objects.equals(isoCode, ((Language) o).isoCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(isoCode);
    }

    public static final class Companion {
        /**
         * The current ISO code for the old ones Java's Locale still reports ("iw" → "he",
         * "in" → "id", "ji" → "yi"), lower-cased; null stays null.
         */
        public String normalize(String code) {
            if (code == null) {
                return null;
            }
            String lower = code.toLowerCase(Locale.ROOT);
            switch (lower) {
                case "iw":
                    return "he";
                case "in":
                    return "id";
                case "ji":
                    return "yi";
                default:
                    return lower;
            }
        }
    }
}
