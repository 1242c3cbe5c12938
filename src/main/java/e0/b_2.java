package e0;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.transport.x_2;

/**
 * A cursor step of the transport event store. Kind 2 reads event_metadata rows (event_id, name,
 * value) into the map it holds, one set of entries per event id.
 */
public final class b_2 implements x_2.a_2<Cursor, Object> {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        Map<Long, Set<x_2.b_2>> map = (Map<Long, Set<x_2.b_2>>) target;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<x_2.b_2> set = map.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                map.put(eventId, set);
            }
            set.add(new x_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
