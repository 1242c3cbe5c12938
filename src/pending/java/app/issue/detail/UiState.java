/*
 * A UI state type whose single Loaded case carries a SearchPagerAdapter as its data.
 */
package app.issue.detail;

import app.collections.SearchPagerAdapter;

public interface UiState {
    final class Loaded implements UiState {
        public final SearchPagerAdapter data;

        public Loaded(SearchPagerAdapter data) {
            this.data = data;
        }
    }
}
