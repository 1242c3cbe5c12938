/*
 * Two search tabs whose int values, 0 and 1, match their declaration order.
 */
package app.search.state;

public enum SearchTab {
    Publications(0),
    PublicationsSearch(1);

    private final int value;

    SearchTab(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
