/*
 * Sends the hotzone on/off setting to the current service as a POST to
 * SponsorshipManager/SetHotzoneStatus with the JSON body {"enabled": b}. The Completable ignores
 * the reply and signals only success or failure.
 */
package app.api;

import app.session.ServiceProvider;

import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.Completable;

public final class SponsorshipApi {
    public static Completable setHotzoneStatus(final boolean b) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("enabled", Boolean.valueOf(b));
        final RequestBuilder requestBuilder = new RequestBuilder(ServiceProvider.getCurrentService(), "SponsorshipManager/SetHotzoneStatus");
        requestBuilder.body = jsonObject.toString();
        return new CompletableFromSingle(requestBuilder.post());
    }
}
