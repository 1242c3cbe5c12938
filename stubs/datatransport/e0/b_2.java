// Stand-in for Google datatransport (com.google.android.datatransport:transport-runtime), whose SQLite
// event store the app's switchboards call through members that the served library keeps package-private;
// the app never builds the store, so nothing here stores or sends an event.
package e0;

import android.database.Cursor;

import app.transport.x_2;

/** A lambda of the event store over a cursor (kind 2 reads event metadata). */
public final class b_2 implements x_2.a_2<Cursor, Object> {

    public b_2(Object target, int kind) {
    }

    @Override
    public Object apply(Cursor cursor) {
        return null;
    }
}
