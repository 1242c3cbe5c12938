package app.transport;

import android.database.Cursor;

import timber.log.Timber;

/** Cursor step of the event store picked by kind; kind 1 logs, per transport, the events dropped after too many attempts. */
public final class BookThumbnailRequest implements EventDatabase.Function {
    public BookThumbnailRequest(EventDatabase database, int kind) {
    }

    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        while (cursor.moveToNext()) {
            Timber.tag("EventStore").d("dropping %d events of %s", cursor.getInt(0), cursor.getString(1));
        }
        return null;
    }
}
