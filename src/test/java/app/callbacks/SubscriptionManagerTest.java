/*
 * Robolectric tests of the subscription cache and SubscriptionManager against the test backend.
 * load asks the cache for a service's BehaviorSubject, waits until it holds a Success or Failure,
 * and returns its data, which the second test shows is null on failure. The first test compares
 * the device's service with the service a sign-in returns. It shows that a manager taken before
 * the sign-in picks up the new service's selective bundles. The second test shows that an unknown
 * activation number ends in a Failure that the cache keeps.
 */
package app.callbacks;

import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.Arrays;
import java.util.List;

import app.account.AuthorizationAction;
import app.account.AuthorizationViewModel;
import app.books.ServiceCacheManager;
import app.core.Resource;
import app.core.SubscriptionState;
import app.di.AppComponent3;
import io.reactivex.subjects.BehaviorSubject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each service's subscription state, loaded from the server, and the titles it opens. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionManagerTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /**
     * A BehaviorSubject keeps its last value, so polling getValue sees the outcome even if it
     * arrived before the wait began; any other value keeps the wait going.
     */
    private static SubscriptionState load(Service service) throws InterruptedException {
        BehaviorSubject<Resource<SubscriptionState>> subject = AppComponent3.getInstance().getSubscriptionCache().loadSubscription(service);
        settleUntil(() -> subject.getValue() instanceof Resource.Success || subject.getValue() instanceof Resource.Failure);
        return subject.getValue().getData();
    }

    @Test
    public void aDeviceHasNoSubscriptionAndASignedInUserTheBundlesTheirSubscriptionSelects() throws Exception {
        app.startTab();
        AppComponent3 graph = AppComponent3.getInstance();
        // Before any sign-in the current service is the device's, which has neither a subscription
        // nor access.
        SubscriptionState device = load(graph.getServiceManager().getCurrentService());
        assertFalse(device.isSubscribed());
        assertFalse(device.hasAccess());

        // The manager lives with the graph: made before the sign-in, it follows the change of service
        // that the sign-in screen posts.
        SubscriptionManager manager = graph.getSubscriptionManager();
        AuthorizationViewModel signIn = new AuthorizationViewModel();
        signIn.handleAction(new AuthorizationAction.SignIn("anna.reader", "reading123"));
        // The sign-in runs asynchronously, and once it succeeds its state holds the signed-in
        // Service that is loaded next.
        settleUntil(() -> signIn.signInState.getValue() instanceof Resource.Success);
        Service user = signIn.signInState.getValue().getData();
        SubscriptionState state = load(user);
        assertTrue(state.isSubscribed() && state.active && state.isTrialActive);
        // A subscription of selected bundles opens no title by itself: its bundles' titles are open.
        assertFalse(state.hasAccess());
        // The bundle list may first arrive empty, so the wait also needs a non-empty list before
        // it is read.
        settleUntil(() -> manager.selectiveBundles.getValue() instanceof Resource.Success
                && !((List<?>) manager.selectiveBundles.getValue().getData()).isEmpty());
        List<Bundle> selected = manager.selectiveBundles.getValue().getData();
        assertEquals(1, selected.size());
        // The single selected bundle lists the cids mldg and hrbr, in that order.
        assertEquals(Arrays.asList("mldg", "hrbr"), selected.get(0).getCids());
    }

    @Test
    public void aServiceTheServerDoesNotKnowGetsAFailureAndNoState() throws Exception {
        app.startTab();
        // This service is built by hand with the backend's own url but an activation number the
        // backend does not know.
        Service unknown = new Service();
        unknown.name = "daily";
        unknown.url = app.backend.url();
        unknown.activationNumber = "999999";
        ServiceCacheManager cache = AppComponent3.getInstance().getSubscriptionCache();
        assertNull(load(unknown));
        // The cache keeps the Failure under that service, so a later get returns it in place of a
        // state.
        assertTrue(cache.get(unknown).getValue() instanceof Resource.Failure);
    }
}
