/*
 * Checks how the service's catalogue reaches the graph's local catalogue and how this package's
 * CatalogRepository loads it. After the app starts, the registered service's catalogue is stored
 * locally with titles and featured order. When the local store is emptied, loadCatalog fetches the
 * catalogue and reports a Success with the same cids. When the activation number is one the
 * backend doesn't know, the load reports a Failure and stores nothing. The helpers build an
 * all-publications filter bound to a service, wait for loadCatalog's first callback and sort cids
 * so comparisons ignore order.
 */
package catalog2;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.catalog.CatalogFiltersKt;
import app.catalog.CatalogStore;
import app.catalog.Publication;
import app.core.Resource;
import app.di.AppComponent3;
import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The service's catalogue fills the local catalogue and the caches from the backend. */
@RunWith(RobolectricTestRunner.class)
public class CatalogRepositoryTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /**
     * Written with its package because this test's own package also has a CatalogRepository, the
     * one the load helper creates.
     */
    private final catalog.CatalogRepository local = AppComponent3.getInstance().getCatalog();

    @Test
    public void theStartFillsTheCatalogueAndACacheLoadsItWhereItIsMissing() throws Exception {
        // The process's catalogues as a new process has them (earlier tests' starts loaded theirs).
        CatalogStore.catalogs.clear();
        app.startTab();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        NewspaperFilter filter = filterOf(service);
        // The registered service's catalogue loads at once.
        settleUntil(() -> !local.isEmpty(service));
        assertEquals(Arrays.asList("ctwk", "gdns", "hrbr", "mldg"), cids(local.getNewspapers(filter).blockingGet()));
        Publication ledger = local.findPublication(service, "mldg");
        // featuredOrder is an Integer, so a title that isn't featured holds null, as "gdns" does
        // below.
        assertEquals(Integer.valueOf(1), ledger.featuredOrder);
        assertEquals("The Morning Ledger", ledger.title);
        assertEquals(null, local.findPublication(service, "gdns").featuredOrder);

        // With none of it stored, the cache's load fetches the catalogue then.
        local.store(service, Collections.emptyList());
        List<Resource<List<Publication>>> results = load(filter);
        // Only the first reported result is checked.
        assertTrue(results.get(0) instanceof Resource.Success);
        assertEquals(Arrays.asList("ctwk", "gdns", "hrbr", "mldg"), cids(results.get(0).getData()));
    }

    @Test
    public void aRefusedLoadReachesTheCacheAsAFailure() throws Exception {
        app.startTab();
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        settleUntil(() -> !local.isEmpty(service));
        local.store(service, Collections.emptyList());
        String activation = service.activationNumber;
        // The backend refuses an activation number it doesn't know; the saved value is restored in
        // finally so later use of the same Service is unaffected.
        service.activationNumber = "unknown";
        try {
            List<Resource<List<Publication>>> results = load(filterOf(service));
            assertTrue(results.get(0) instanceof Resource.Failure);
            // The failed load stored nothing, so the catalogue emptied above is still empty.
            assertTrue(local.isEmpty(service));
        } finally {
            service.activationNumber = activation;
        }
    }

    private static NewspaperFilter filterOf(Service service) {
        NewspaperFilter filter = CatalogFiltersKt.createAllFilter();
        filter.setService(service);
        return filter;
    }

    private static List<Resource<List<Publication>>> load(NewspaperFilter filter) throws InterruptedException {
        List<Resource<List<Publication>>> results = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        new CatalogRepository().loadCatalog(filter, result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        // Waits for the first callback only; any later ones are still appended to the returned
        // list.
        settleUntil(() -> !results.isEmpty());
        return results;
    }

    private static List<String> cids(List<Publication> publications) {
        List<String> cids = new ArrayList<>();
        for (Publication publication : publications) {
            cids.add(publication.cid);
        }
        // Sorting makes the comparison independent of the order in which the catalogue arrives,
        // e.g. "mldg" before "ctwk" still compares equal to the sorted list.
        Collections.sort(cids);
        return cids;
    }
}
