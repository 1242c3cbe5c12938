/*
 * Maps a service's JSON reply to a follow-up Single of a Publication, which fits a flatMap step.
 * The kind passed at construction picks the behaviour, and only kind 2 is handled. It reads the
 * issue's cid and looks that publication up in the app catalogue for the same service.
 */
package app.api;

import com.evsanor.pressreader.android.core.Service;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.catalog.Publication;
import app.di.AppComponent3;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

/**
 * Steps that follow a service's reply, picked by kind. Kind 2: the issue reply names its
 * publication (cid); the step reads that publication from the service's catalogue.
 */
public final class ServiceFunction implements Function<JsonElement, SingleSource<Publication>> {
    public final Service service;
    public final int kind;

    public ServiceFunction(Service service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public SingleSource<Publication> apply(JsonElement reply) {
        switch (kind) {
            case 2: {
                JsonObject issue = reply.getAsJsonObject();
                JsonElement cid = issue.get("cid");
                // A missing or null cid is returned as an error Single, so the failure reaches the
                // subscriber instead of being thrown here.
                if (cid == null || cid.isJsonNull()) {
                    return Single.error(new IllegalStateException("The issue reply names no publication"));
                }
                String publicationCid = cid.getAsString();
                // The catalogue lookup is deferred until the Single is subscribed, and it runs on
                // the subscriber's scheduler.
                return Single.fromCallable(() -> {
                    Publication publication = AppComponent3.getInstance().getCatalog().findPublication(service, publicationCid);
                    if (publication == null) {
                        // A cid the catalogue doesn't know becomes an error of the returned
                        // Single.
                        throw new IllegalStateException("No publication " + publicationCid + " in the catalogue");
                    }
                    return publication;
                });
            }
            default:
                // Any kind other than 2 throws from apply; inside flatMap, RxJava delivers this as
                // onError.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
