package app.navigation;

/** The tabs of the newspaper view's navigation panel. */
public final class NavigationTabs {

    private NavigationTabs() {
    }

    public enum Tab {
        Pages,
        Sections,
        Favorites
    }

    /** Posted on the bus when a tab of the panel is selected. */
    public static final class TabSelected {
        public TabSelected(Tab tab) {
        }
    }
}
