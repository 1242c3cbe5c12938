/*
 * A Robolectric test of CollectionsViewModel.fetchCollections against the test backend, with the
 * config's newspaper id set for each step. fetch subscribes to the returned stream, stores either
 * the list or the error in a one-element array and waits until one arrives. With the backend
 * stopped, the id fetched before is answered from what was kept, and an id never fetched fails.
 */
package app.collections2;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.StartedApp;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import java.util.List;

import app.core.ResourceProvider;
import app.di.AppComponent3;
import config.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The collections of the app's title: fetched from the backend, then kept for an hour. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsViewModelTest {
    @Rule
    public final StartedApp app = new StartedApp();

    private Object fetch(CollectionsViewModel viewModel, Service service) throws InterruptedException {
        // A one-element array is used because the lambdas can only capture effectively final
        // locals; whichever callback runs fills it.
        Object[] outcome = new Object[1];
        // The second argument is passed as an empty string.
        viewModel.fetchCollections(service, "").subscribe(list -> outcome[0] = list, error -> outcome[0] = error);
        settleUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    @Test
    public void theCollectionsAreKeptForAnHourAndAnUnkeptTitleFailsOffline() throws InterruptedException {
        app.startTab();
        AppConfig.Settings settings = AppComponent3.getInstance().getConfig().settings;
        Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
        CollectionsViewModel viewModel = new CollectionsViewModel(new ResourceProvider(AppComponent3.getInstance().context));
        try {
            settings.newspaperId = "mldg";
            // Online, the first collection for mldg is named Business.
            List<?> online = (List<?>) fetch(viewModel, service);
            assertEquals("Business", ((Collection) online.get(0)).name);

            // Without the backend the kept answer is read.
            app.backend.stop();
            List<?> kept = (List<?>) fetch(viewModel, service);
            // The kept answer for mldg holds a single collection, c2.
            assertEquals(1, kept.size());
            assertEquals("c2", ((Collection) kept.get(0)).id);

            settings.newspaperId = "hrbr";
            // hrbr was never fetched, so without the backend the stream ends in an error, and the
            // cast to Throwable would fail if a list came back.
            assertNotNull((Throwable) fetch(viewModel, service));
        } finally {
            // The newspaper id is reset so this setting does not carry into other tests.
            settings.newspaperId = null;
        }
    }
}
