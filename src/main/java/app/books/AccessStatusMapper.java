/*
 * Turns a book's licence reply JSON into a BookAccessStatus, using a new Gson on each call, as an
 * RxJava map step.
 */
package app.books;

import com.evsanor.pressreader.android.core.catalog.books.model.BookAccessStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import io.reactivex.functions.Function;

/** Kind 6: reads whether the user may read a book from its effective-licence reply. */
public final class AccessStatusMapper implements Function<JsonElement, BookAccessStatus> {
    public final Object owner;
    public final int kind;

    public AccessStatusMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public BookAccessStatus apply(JsonElement json) {
        // Only kind 6 is handled; any other kind fails every call with IllegalStateException,
        // which reaches the stream as an error.
        if (kind != 6) {
            throw new IllegalStateException("AccessStatusMapper kind " + kind);
        }
        return new Gson().fromJson(json, BookAccessStatus.class);
    }
}
