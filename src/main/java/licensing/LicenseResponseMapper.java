/*
 * Turns a JSON reply into a License with Gson, but only for the mapper built with kind 4.
 */
package licensing;

import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.functions.Function;

/** Kind 4: reads a book license from the license server's JSON reply. */
public final class LicenseResponseMapper implements Function<JsonElement, License> {
    public final Object owner;
    public final int kind;

    public LicenseResponseMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public License apply(JsonElement json) {
        // The kind is checked on each apply rather than in the constructor, so a wrong kind fails
        // only when a reply arrives.
        if (kind != 4) {
            throw new IllegalStateException("LicenseResponseMapper kind " + kind);
        }
        return new Gson().fromJson(json, License.class);
    }
}
