package app.newspapers;

import com.evsanor.pressreader.android.core.Service;

import app.catalog.Publication;
import app.di.AppComponent3;
import app.model.Newspaper;

/** Finds newspapers of the catalogue by cid. */
public final class NewspaperRepository {

    /** The newspaper with the cid in the service's catalogue (the current one for null), or null. */
    public Newspaper findNewspaper(Service service, String cid) {
        Publication publication = AppComponent3.getInstance().getCatalog().findPublication(service, cid);
        return publication == null ? null : new Newspaper(publication);
    }
}
