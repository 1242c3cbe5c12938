/*
 * Runs the app's API helpers against a BackendServer started on loopback for each test. Setup
 * registers a device through an unauthenticated ApiRequest, builds a "daily" Service from the
 * reply's activation number and service URL, and puts it in the service cache; teardown removes it
 * and stops the server. The tests page the home feed by token, check that a preloaded feed stays
 * in memory after the server stops, check title suggestions, and check that disposing a status
 * call while it waits leaves no error for RxJava's global handler.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.ServiceCache;
import app.di.AppComponent3;
import backend.BackendServer;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.google.gson.JsonElement;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's API classes against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {
    private BackendServer backend;
    private ServiceCache services;
    private Service daily;

    /** Registers this device with the backend as the registration does, and makes it current. */
    @Before
    public void register() throws Exception {
        backend = BackendServer.start();
        AppComponent3.initialize(RuntimeEnvironment.getApplication());
        ApiRequest request = new ApiRequest("register-device", false);
        request.authenticated = false;
        request.body = "<service-name>daily</service-name>";
        // The two element listeners write the reply's texts into this array, slot 0 for the
        // activation number and slot 1 for the service URL; an array lets the lambdas set values
        // that are read after execute returns.
        String[] reply = new String[2];
        request.root.getChild("activation-number").setEndTextElementListener(text -> reply[0] = text);
        request.root.getChild("service-url").setEndTextElementListener(text -> reply[1] = text);
        // The server URL is set before execute so that the registration goes to this test's
        // backend.
        AppComponent3.getInstance().getConfig().serverUrl = backend.url();
        request.execute(null, null);
        daily = new Service();
        daily.name = "daily";
        daily.activationNumber = reply[0];
        daily.url = reply[1];
        services = (ServiceCache) AppComponent3.getInstance().getServiceManager();
        // The service is stored under its name in the cache's map; stop removes the same key so
        // that the entry does not outlive the test.
        services.servicesMap.put("daily", daily);
    }

    @After
    public void stop() {
        services.servicesMap.remove("daily");
        backend.stop();
    }

    /**
     * Joins the page's item ids with single spaces, so items f1, f2 and f3 give "f1 f2 f3"; trim
     * drops the trailing space, and an empty items array gives "".
     */
    private static String ids(JsonElement page) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement item : page.getAsJsonObject().getAsJsonArray("items")) {
            ids.append(item.getAsJsonObject().get("id").getAsString()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void pagesTheFeedByTokenAndFailsOnAnUnknownOne() {
        assertEquals("f1 f2 f3", ids(HomeFeedApi.getHomeFeedItems(0, null, null, 3, false).blockingGet()));
        // The token is exclusive: starting after f3 with a count of 2 gives f4 and f5.
        assertEquals("f4 f5", ids(HomeFeedApi.getHomeFeedItems(0, "f3", null, 2, false).blockingGet()));
        // Passing an article id as the third argument makes the first item carry that article,
        // here a105.
        assertEquals("a105", HomeFeedApi.getHomeFeedItems(0, null, "a105", 1, false).blockingGet()
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonObject("article").get("id").getAsString());

        // test() collects the failure instead of throwing it, so an unknown token such as f99 can
        // be checked as a ResponseException with status 404.
        Throwable error = HomeFeedApi.getHomeFeedItems(0, "f99", null, 3, false).test().errors().get(0);
        assertTrue(error instanceof ResponseException);
        assertEquals(404, ((ResponseException) error).statusCode);
    }

    @Test
    public void preloadStartsAtTheStoredTokenAndIsKeptInMemory() {
        // The stored token is inclusive for the preload, so starting at f5 gives "f5 f6 f7 f8".
        HomeFeedApi.setHomefeedToken("f5").blockingAwait();
        JsonElement feed = HomeFeedApi.loadCachedFeed(false, daily);
        assertEquals("f5 f6 f7 f8", ids(feed));
        backend.stop();
        // With the server stopped, getting the very same object back shows that the feed came from
        // memory; the call with true gets null instead.
        assertSame(feed, HomeFeedApi.loadCachedFeed(false, daily));
        assertNull(HomeFeedApi.loadCachedFeed(true, daily));
    }

    @Test
    public void suggestsTheTitlesThatHoldThePattern() {
        // Matching ignores case: "HARBOUR" finds the title "Harbour Times" and the headline
        // containing "harbour", and a limit of 1 cuts the result to one term.
        List<SearchApi.SearchTerm> terms = SearchApi.getRecommendations("HARBOUR", 8).blockingGet();
        assertEquals("[Harbour Times, Council approves new harbour bridge]", terms.toString());
        assertEquals(1, SearchApi.getRecommendations("harbour", 1).blockingGet().size());
    }

    /**
     * A status call cut off while it waits for the server (as the account page's zip cuts it off when the profile
     * fails), whose request then fails, ends in nothing: no error goes undelivered to RxJava's handler.
     */
    @Test
    public void aStatusCallCutOffMidwayLeavesNoErrorUndelivered() throws Exception {
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // A loopback socket on a free port with a backlog of 1 accepts the call's connection but
        // never answers, so the request stays waiting.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            daily.url = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            Disposable call = SubscriptionApi.subscriptionStatusAsync(daily).subscribe(state -> { }, error -> { });
            // accept returns only once the call has connected, so dispose cuts the call off
            // mid-request; closing the socket afterwards makes the abandoned request fail.
            Socket waiting = silent.accept();
            call.dispose();
            waiting.close();
            // Polls for up to 20 × 50 ms = 1 s and stops early as soon as an error reaches the
            // handler.
            for (int i = 0; i < 20 && undelivered.isEmpty(); i++) {
                Thread.sleep(50);
            }
            assertEquals(List.of(), undelivered);
        } finally {
            // Resets RxJava's global error handler so that later tests do not report into this
            // list.
            RxJavaPlugins.setErrorHandler(null);
        }
    }
}
