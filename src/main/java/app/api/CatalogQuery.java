package app.api;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import app.catalog.Category;
import app.di.AppComponent3;
import io.reactivex.Single;
import newspapers.NewspaperCatalog;

/** Queries of the publications catalogue that run when subscribed. */
public final class CatalogQuery {
    private CatalogQuery() {
    }

    /** The categories among the publications the filter selects. */
    public static Single<List<Category>> fetch(NewspaperFilter filter) {
        return Single.fromCallable(() -> new NewspaperCatalog(AppComponent3.getInstance().getCatalog()).getCategories(filter));
    }
}
