package requests;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import io.reactivex.Completable;

/**
 * Builds a follow-up request to a service as an Rx step that completes when the service answered.
 * kind is the API version sent with it.
 */
public final class ServiceRequestFactory {
    public final int kind;

    public ServiceRequestFactory(int kind) {
        this.kind = kind;
    }

    /** A request to path on the service: POST when post is set, GET otherwise. */
    public Completable create(Service service, String path, boolean post) {
        RequestBuilder request = new RequestBuilder(service, path);
        request.addParam("version", String.valueOf(kind));
        return Completable.fromSingle(post ? request.post() : request.get());
    }
}
