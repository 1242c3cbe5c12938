/*
 * Turns the JSON reply of a licence renewal into a BookRenewLicense using Gson. Only kind 3 is
 * mapped.
 */
package app.books;

import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicense;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.functions.Function;

/** Kind 3: reads the reply to a book licence renewal. */
public final class RenewLicenseMapper implements Function<JsonElement, BookRenewLicense> {
    public final Object owner;
    public final int kind;

    public RenewLicenseMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public BookRenewLicense apply(JsonElement json) {
        // Any kind other than 3 throws before parsing, so a mapper built for another step yields
        // no licence.
        if (kind != 3) {
            throw new IllegalStateException("RenewLicenseMapper kind " + kind);
        }
        // Gson fills BookRenewLicense's fields from the JSON members with matching names; absent
        // members are left unset.
        return new Gson().fromJson(json, BookRenewLicense.class);
    }
}
