package app.newspapers;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Publication;
import app.di.AppComponent3;
import app.model.Newspaper;
import io.reactivex.SingleEmitter;

/** Finds newspapers of the catalogue by cid. */
public final class NewspaperRepository {

    /** The newspaper with the cid in the service's catalogue (the current one for null), or null. */
    public Newspaper findNewspaper(Service service, String cid) {
        Publication publication = AppComponent3.getInstance().getCatalog().findPublication(service, cid);
        return publication == null ? null : new Newspaper(publication);
    }

    /**
     * The catalogue's newspapers matching the filter, read at once; nothing is read for a
     * subscriber that has gone (the emitter is disposed).
     */
    public List<Newspaper> loadNewspapers(NewspaperFilter filter, SingleEmitter emitter) {
        List<Newspaper> newspapers = new ArrayList<>();
        if (emitter != null && emitter.isDisposed()) {
            return newspapers;
        }
        for (Publication publication : AppComponent3.getInstance().getCatalog().loadNewspapers(filter, false, false)) {
            newspapers.add(new Newspaper(publication));
        }
        return newspapers;
    }
}
