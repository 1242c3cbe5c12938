package search;

/** One past search of the user: its text and the search area it was made in. */
public final class SearchHistoryItem {
    public final String text;

    public SearchHistoryItem(String text, int searchArea) {
        this.text = text;
    }
}
