package app.core;

import java.util.List;

/** Where a list load stands. */
public abstract class LoadState {

    /** The load ended with these items; stale when they came from the cache. */
    public static final class Loaded extends LoadState {
        public final List items;
        public final boolean stale;

        public Loaded(List items, boolean stale) {
            this.items = items;
            this.stale = stale;
        }
    }
}
