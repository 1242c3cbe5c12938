package app.search.state;

/**
 * A one-shot navigation request of the catalogue screen, read once through takeIfNotHandled.
 * Destinations are the "DESTINATION_SCREEN_*" names; isBackward tells whether the screen is left
 * backwards (the search mode was inactive).
 */
public abstract class CatalogNavigationEvent {
    private boolean handled;

    /** This event the first time it is asked for, null afterwards. */
    public CatalogNavigationEvent takeIfNotHandled() {
        if (handled) {
            return null;
        }
        handled = true;
        return this;
    }

    public static class Navigate extends CatalogNavigationEvent {
        public final String destination;
        public final boolean isBackward;

        public Navigate(String destination, boolean isBackward) {
            this.destination = destination;
            this.isBackward = isBackward;
        }
    }

    /** Navigate to "DESTINATION_SCREEN_BACK". */
    public static final class BackEvent extends Navigate {
        public BackEvent(String destination, boolean isBackward) {
            super(destination, isBackward);
        }
    }

    /** Open the search screen with query. */
    public static final class OpenSearch extends CatalogNavigationEvent {
        public OpenSearch(String query, boolean isInactive) {
        }
    }
}
