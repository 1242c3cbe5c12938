package ads;

import java.util.Locale;

/** The screen an ad slot belongs to, as the ads configuration names it. */
public enum AdPlacement {
    HOME, ARTICLE, DOWNLOADED, EXPLORE;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public AdPlacement fromString(String value) {
            return AdPlacement.valueOf(value.toUpperCase(Locale.US));
        }
    }
}
