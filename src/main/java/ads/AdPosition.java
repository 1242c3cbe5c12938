package ads;

import java.util.Locale;

/** Where on its screen an ad slot sits, as the ads configuration names it. */
public enum AdPosition {
    TOP, TOPFIXED, BOTTOM, INLINE, INTERSTITIAL;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public AdPosition fromString(String value) {
            return AdPosition.valueOf(value.toUpperCase(Locale.US));
        }
    }
}
