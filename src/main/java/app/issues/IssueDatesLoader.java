package app.issues;

import java.util.List;

import app.catalog.Publication;
import app.core.Resource;
import catalog2.CatalogRepository;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs one catalogue query (such as the latest issue dates) through its own catalogue loader. */
public final class IssueDatesLoader {
    public final CatalogRepository repository = new CatalogRepository();

    /**
     * The filter's result if already known, else null; a load started here reports to callback.
     * Nothing is loaded for a filter without a service.
     */
    public Resource<List<Publication>> load(NewspaperFilter filter, Function1<? super Resource<List<Publication>>, Unit> callback) {
        return repository.loadCatalog(filter, callback);
    }
}
