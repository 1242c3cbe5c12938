package androidx.activity;

import java.util.List;

import logging.Logger2;
import timber.log.Timber;

/** hashCode and log-line steps of the app's classes, kept under the name their callers use. */
public final class k_2 {
    private k_2() {}

    public static int a(int value, int result, int multiplier) {
        return (result + value) * multiplier;
    }

    public static int b(List<?> value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }

    /** Tags the next log line and starts its message. */
    public static StringBuilder f(Timber.Forest tree, String tag, String message) {
        tree.tag(tag);
        return new StringBuilder(message);
    }

    public static StringBuilder f(Logger2.LogTag tree, String tag, String message) {
        tree.setTag(tag);
        return new StringBuilder(message);
    }

    /**
     * The onboarding catalogue's search result as the publications it found (CatalogViewModel.uiState):
     * the result's own publications resource, or, before a result holds one, the search's state
     * without data.
     */
    public static final androidx.arch.core.util.Function<app.core.Resource<com.evsanor.pressreader.android.publications.model.PublicationsSearchResult>,
            app.core.Resource<List<app.catalog.Publication>>> a = result -> {
        if (result == null) {
            return null;
        }
        com.evsanor.pressreader.android.publications.model.PublicationsSearchResult found = result.getData();
        if (found != null && found.getNewspapers() != null) {
            return found.getNewspapers();
        }
        return result.map(null);
    };
}
