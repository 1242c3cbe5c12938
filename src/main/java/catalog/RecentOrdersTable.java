/*
 * Static helpers over the my_library_recent_orders table, with the caller passing the open
 * database: clear deletes one service's rows, and query reads one title's rows of one service into
 * OrderRecord objects. The private constructor keeps the class from being instantiated.
 */
package catalog;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.catalog.OrderRecord;

/**
 * The my_library_recent_orders table: the issues a service's user ordered lately.
 */
public final class RecentOrdersTable {
    private RecentOrdersTable() {
    }

    /** Deletes the recent orders of one service. */
    public static void clear(SQLiteDatabase database, long serviceId) {
        // Removes every row whose service_id matches, whatever its CID.
        database.delete("my_library_recent_orders", "service_id=?", new String[] {String.valueOf(serviceId)});
    }

    /** The recent orders of one title in one service. */
    public static List<OrderRecord> query(SQLiteDatabase database, long serviceId, String cid) {
        List<OrderRecord> orders = new ArrayList<>();
        // Both arguments are bound as text, and try-with-resources closes the cursor even when a
        // column lookup throws.
        try (Cursor cursor = database.query("my_library_recent_orders", null, "service_id=? AND CID=?",
                new String[] {String.valueOf(serviceId), cid}, null, null, null)) {
            while (cursor.moveToNext()) {
                OrderRecord order = new OrderRecord();
                // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks the
                // column.
                order.serviceId = cursor.getLong(cursor.getColumnIndexOrThrow("service_id"));
                order.cid = cursor.getString(cursor.getColumnIndexOrThrow("CID"));
                // The stored long is taken as epoch milliseconds.
                order.issueDate = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("issue_date")));
                order.width = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                order.height = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                orders.add(order);
            }
        }
        // An empty list, not null, when no row matches.
        return orders;
    }
}
