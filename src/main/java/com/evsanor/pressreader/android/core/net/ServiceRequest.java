package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonElement;

import io.reactivex.Single;

/** A GET request on one of the service's endpoints, run when subscribed. */
public final class ServiceRequest extends RequestBuilder {

    public ServiceRequest(Service service, String path) {
        super(service, path);
    }

    public Single<JsonElement> execute() {
        return get();
    }
}
