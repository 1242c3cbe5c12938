package services;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/** Requests of the profiles API. */
public final class ProfileService {
    private ProfileService() {
    }

    /** The profile with this id, as the server sends it. */
    public static Single<JsonElement> getProfile(Service service, String profileId) {
        return new RequestBuilder(service, "v1/profiles/" + profileId).get();
    }
}
