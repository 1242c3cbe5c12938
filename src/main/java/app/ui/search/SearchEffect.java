/*
 * One-off effects from the search view model; the stateless NavigateBack singleton asks the screen
 * to leave search.
 */
package app.ui.search;

import mvi.ViewEffect;

public interface SearchEffect extends ViewEffect {
    public static final class NavigateBack implements SearchEffect {
        public static final NavigateBack INSTANCE = new NavigateBack();
        public NavigateBack() {
        }
    }
}
