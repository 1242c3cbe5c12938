package app.cards;

/** How the feed's article cards are drawn; one style holds for the whole app. */
public final class CardStyles {
    public static Style style = Style.Default;

    private CardStyles() {
    }

    public enum Style {
        Default,
        Compact
    }
}
