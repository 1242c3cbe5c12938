/*
 * Issues gift requests to the server through RequestBuilder and returns them as Rx types.
 * allocateGift chains two calls, and load fetches the JSON for one issue from a given service.
 */
package app.api;

import app.session.ServiceProvider;

import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.internal.operators.completable.CompletableFromSingle;
import app.di.AppComponent3;
import io.reactivex.Completable;
import requests.ServiceRequestFactory;

public final class GiftApi {
    public static Completable allocateGift(final String s, final String s2) {
        // The allocation POST runs first. The request built from s2 is subscribed only after the
        // POST completes, so a failed allocation skips it and the error reaches the caller.
        return new CompletableFromSingle(new RequestBuilder(ServiceProvider.getCurrentService(), String.format("gifts/campaigns/%s/allocategift/", s)).post()).andThen(new ServiceRequestFactory(6).create(AppComponent3.getInstance().getServiceManager().getCurrentService(), s2, true));
    }
    
    /** The issue's details (its publication cid among them) from the service, by issue id. */
    public static io.reactivex.Single<com.google.gson.JsonElement> load(final com.evsanor.pressreader.android.core.Service service, final String issueId) {
        return new RequestBuilder(service, "v1/issues/" + issueId).get();
    }

    public static final class GiftAccessCallback
    {
    }
}
