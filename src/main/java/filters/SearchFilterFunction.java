package filters;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;

import java.util.List;

import app.core.Resource;
import kotlin.collections.EmptyList;

/**
 * Maps a catalogue query's result, chosen by kind: 4 wraps the publications a
 * PublicationsFilterViewModel search found into a PublicationsSearchResult for its filter, with no
 * countries, categories or languages.
 */
public final class SearchFilterFunction implements io.reactivex.functions.Function {
    public final NewspaperFilter filter;
    public final int kind;

    public SearchFilterFunction(Object owner, NewspaperFilter filter, int kind) {
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 4:
                return new PublicationsSearchResult(filter, new Resource.Success<>((List) value, false), EmptyList.INSTANCE,
                        EmptyList.INSTANCE, EmptyList.INSTANCE, null, null);
            default:
                throw new IllegalStateException("SearchFilterFunction kind " + kind);
        }
    }
}
