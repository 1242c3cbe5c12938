package app.hotzone;

import com.google.gson.JsonElement;

import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.Single;

/** The server's hot spot calls. */
public final class HotzoneApi {

    /** Registers the featured content's token with the hot spot the device is in (hotspot/register). */
    public Single<JsonElement> register(String token, String hotspotId) {
        RequestBuilder request = new RequestBuilder(app.session.ServiceProvider.getCurrentService(), "hotspot/register");
        request.addParam("token", token);
        request.addParam("hotspotId", hotspotId);
        return request.post();
    }
}
