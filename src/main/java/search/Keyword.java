package search;

/** A past search's text, offered as a suggestion on the search screen. */
public final class Keyword {
    public final String value;

    public Keyword(String value) {
        this.value = value;
    }
}
