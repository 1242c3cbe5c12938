/*
 * Copies a Service's fields into ContentValues keyed by the services table's column names. It then
 * updates the row whose id equals service.id; when no row has that id, nothing changes.
 */
package app.store;

import android.content.ContentValues;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;

/** Writes a service back to its row of the "services" table. */
public final class ServiceStore {
    private ServiceStore() {
    }

    public static void save(Service service) {
        ContentValues values = new ContentValues();
        values.put("name", service.getName());
        values.put("display_name", service.getDisplayName());
        values.put("client_name", service.clientName);
        values.put("url", service.url);
        values.put("application_url", service.applicationUrl);
        values.put("user_name", service.userName);
        values.put("activation_number", service.activationNumber);
        // The column holds 1 for a registered user and 0 otherwise.
        values.put("activation_type", service.isRegisteredUser() ? 1 : 0);
        values.put("activation_id", service.getActivationId());
        values.put("online_view_url", service.onlineViewUrl);
        values.put("logon_name", service.logonName);
        values.put("full_name", service.fullName);
        values.put("photo_url", service.photoUrl);
        values.put("account_number", service.accountNumber);
        // Rows are matched on id alone, so the name column is rewritten as well; the count of
        // updated rows is not checked.
        AppComponent3.getInstance().databaseHelper.getDatabase()
                .update("services", values, "id=?", new String[]{String.valueOf(service.id)});
    }
}
