/*
 * Drives ServiceAuthManager against a local BackendServer. Setup points the app config's serverUrl
 * at that server and gives Robolectric an ANDROID_ID. It then builds the manager from the graph's
 * settings and service cache, with a new DatabaseHelper and AuthSession. The test first registers
 * a device account for "daily", then checks that a wrong password fails with 401 and that the
 * right one gives a registered user with an active subscription. Teardown drops "daily" from the
 * shared service cache and stops the server.
 */
package app.service.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;

import app.api.SubscriptionApi;
import app.core.ServiceCache;
import app.di.AppComponent3;
import backend.BackendServer;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import config.DatabaseHelper;
import session.AuthSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Registering this device and signing in, through ServiceAuthManager against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAuthManagerTest {
    private BackendServer backend;
    private ServiceAuthManager manager;

    @Before
    public void start() throws Exception {
        // The server starts before the graph, because its url() is needed for the config below.
        backend = BackendServer.start();
        AppComponent3.initialize(RuntimeEnvironment.getApplication());
        // Requests from the manager go to this url, so it has to be set before the manager is
        // built and used.
        AppComponent3.getInstance().getConfig().serverUrl = backend.url();
        // A device always has an ANDROID_ID, which Robolectric leaves unset: the manager is built as the graph
        // builds it, over a database helper that reads the id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppComponent3 graph = AppComponent3.getInstance();
        manager = new ServiceAuthManager(graph.getSettings(), new DatabaseHelper(RuntimeEnvironment.getApplication()),
                (ServiceCache) graph.getServiceManager(), new AuthSession());
    }

    @After
    public void stop() {
        ((ServiceCache) AppComponent3.getInstance().getServiceManager()).servicesMap.remove("daily");
        backend.stop();
    }

    @Test
    public void registersTheDeviceThenSignsInWithThePassword() throws Exception {
        // Nothing is registered for "daily" yet, so the call registers a device account; the
        // assertSame below checks that the service manager now holds that same instance.
        Service device = manager.getOrRegisterService(null, "daily");
        assertTrue(device.isActive() && device.isDeviceAccount());
        assertSame(device, AppComponent3.getInstance().getServiceManager().getService("daily"));
        // A freshly registered device account reports subscription state 0.
        assertEquals(0, device.subscriptionState.subscriptionState);

        try {
            // The backend answers a wrong password with HTTP 401, which arrives as a
            // ResponseException carrying that status; fail() runs only if nothing is thrown.
            manager.signIn("daily", "anna.reader", "wrong");
            fail("a wrong password signs in");
        } catch (ResponseException e) {
            assertEquals(401, e.statusCode);
        }

        Service user = manager.signIn("daily", "anna.reader", "reading123");
        assertTrue(user.isRegisteredUser());
        assertEquals("Anna Reader", user.fullName);
        assertEquals(5000123L, user.accountNumber);
        // hasActiveSubscription gives a Single, and blockingGet waits for its answer on the test
        // thread.
        assertTrue(SubscriptionApi.hasActiveSubscription(user).blockingGet());
    }
}
