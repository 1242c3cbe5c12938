package analytics;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Publication;

/**
 * Maps a catalogue query's publications, chosen by kind: 9 puts them in the order of the
 * filter's cids (the order the server listed the featured titles in).
 */
public final class FilterResultMapper implements io.reactivex.functions.Function {
    public final NewspaperFilter filter;
    public final int kind;

    public FilterResultMapper(NewspaperFilter filter, int kind) {
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 9: {
                List<Publication> publications = (List<Publication>) value;
                List<Publication> ordered = new ArrayList<>();
                for (String cid : filter.cids) {
                    for (Publication publication : publications) {
                        if (cid.equals(publication.cid)) {
                            ordered.add(publication);
                        }
                    }
                }
                return ordered;
            }
            default:
                throw new IllegalStateException("FilterResultMapper kind " + kind);
        }
    }
}
