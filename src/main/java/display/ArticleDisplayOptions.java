package display;

import java.io.Serializable;
import java.util.Objects;

/**
 * Display options of an article's text. {@link DisplayMode} is one language the text can be shown
 * in: the original or a translation.
 */
public final class ArticleDisplayOptions {
    private ArticleDisplayOptions() {
    }

    /**
     * A language to show an article in, with its display name. Two options are equal when their
     * language codes are.
     */
    public static final class DisplayMode implements Serializable {
        /** ISO code of the language; {@link #language} holds the same value. */
        public final String code;
        public final String language;
        public final String name;

        public DisplayMode(String code, String name, String[] aliases) {
            this.code = code;
            this.language = code;
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DisplayMode && Objects.equals(code, ((DisplayMode) other).code);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(code);
        }
    }
}
