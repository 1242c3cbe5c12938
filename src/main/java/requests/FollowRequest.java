package requests;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.Completable;

/** Follows or unfollows a publication for the signed-in user on the service. */
public final class FollowRequest {
    /** The request's API version. */
    public final int version;

    public FollowRequest(int version) {
        this.version = version;
    }

    /** PUT follows, DELETE unfollows v1/publications/{id}/follow. */
    public Completable send(Service service, String publicationId, boolean follow) {
        RequestBuilder request = new RequestBuilder(service, "v1/publications/" + publicationId + "/follow");
        request.addParam("version", String.valueOf(version));
        return Completable.fromSingle(follow ? request.put() : request.delete());
    }
}
