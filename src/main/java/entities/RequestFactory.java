package entities;

import android.database.Cursor;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;

/**
 * The check whether a service's catalogue is still empty: it has no rows in the "newspapers"
 * table. Catalogue loads are skipped while it is.
 */
public final class RequestFactory {
    public final Service service;

    private RequestFactory(Service service) {
        this.service = service;
    }

    public static RequestFactory create(Service service, boolean refresh) {
        return new RequestFactory(service);
    }

    public Boolean get() {
        try (Cursor cursor = AppComponent3.getInstance().databaseHelper.getDatabase().query("newspapers", null,
                "service_id=?", new String[]{String.valueOf(service.id)}, null, null, null, "1")) {
            return cursor.getCount() == 0;
        }
    }
}
