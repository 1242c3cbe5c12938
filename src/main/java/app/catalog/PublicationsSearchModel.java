package app.catalog;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import app.newspapers.NewspaperRepository;

/** A publications search: its filter (query) and where its hits are looked up. */
public final class PublicationsSearchModel {
    public final NewspaperFilter query;
    public final kotlin.Lazy<NewspaperRepository> repository = kotlin.LazyKt.lazy(NewspaperRepository::new);

    public PublicationsSearchModel(NewspaperFilter query) {
        this.query = query;
    }
}
