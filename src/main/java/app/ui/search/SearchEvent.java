/*
 * Events the search screen sends to its view model: a query change carrying the typed text, and a
 * stateless ClearSearch singleton that the view model answers with NavigateBack.
 */
package app.ui.search;

import mvi.ViewEvent;

import kotlin.jvm.internal.Intrinsics;

public interface SearchEvent extends ViewEvent {
    public static final class SearchQueryChanged implements SearchEvent {
        public final String query;
        public @Override String toString() {
            return android.support.v4.media.a_2.g(android.support.v4.media.b_2.f("SearchCharacter(query="),query,')');
        }
        public SearchQueryChanged(String str) {
            this.query=str;
        }
        /**
         * Value equality on the query text: two events with equal text are equal, including two
         * events whose query is null.
         */
        public @Override boolean equals(Object object) {
            if(this==object)
                return true;
            if(!(object instanceof SearchQueryChanged)||!Intrinsics.areEqual(this.query,((SearchQueryChanged)object).query)) {
                return false;
            }
            return true;
        }
        public @Override int hashCode() {
            // Needs a non-null query: equals accepts null, but hashCode throws on it.
            return this.query.hashCode();
        }

    }
    public static final class ClearSearch implements SearchEvent {
        public static final ClearSearch INSTANCE = new ClearSearch();
        public ClearSearch() {
        }
    }
}
