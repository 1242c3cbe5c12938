/*
 * Forwards each analytics event as a text breadcrumb to the registered BreadcrumbReceiver; events
 * that arrive while no receiver is set are dropped. Each event is turned into JSON with its name
 * and a parameters object copied from the Bundle, then prefixed with a fixed marker before
 * recording.
 */
package app.analytics2;

import android.os.Bundle;

import app.analytics.BreadcrumbReceiver;
import app.analytics.BreadcrumbSource;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseBreadcrumbLogger implements AnalyticsListener, BreadcrumbSource {

    public BreadcrumbReceiver receiver;

    /**
     * For example, name "open" with a Bundle holding page=3 gives a JSON object with name "open"
     * and parameters {"page":3}. An empty Bundle gives an empty parameters object.
     */
    public static String serializeEvent(String name, Bundle params) throws JSONException {
        JSONObject event = new JSONObject();


        JSONObject parameters = new JSONObject();
        for (String key : params.keySet()) {
            parameters.put(key, params.get(key));
        }

        event.put("name", name);
        event.put("parameters", parameters);

        return event.toString();
    }

    @Override
    public final void onEvent(String name, Bundle params) {
        // The field is read once into a local, so the check and the call use the same receiver
        // even if setReceiver runs meanwhile.
        BreadcrumbReceiver listener = receiver;
        if (listener != null) {
            try {
                listener.record("$A$:" + serializeEvent(name, params));
            } catch (JSONException e) {
                // A value that JSONObject rejects makes the whole event fail; the event is skipped
                // with a warning rather than recorded in part.
                AppUtils.defaultInstance.logWarning("Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void setReceiver(BreadcrumbReceiver receiver) {
        // Takes effect from the next event; passing null stops forwarding.
        this.receiver = receiver;
        AppUtils.defaultInstance.logDebug("Registered Firebase Analytics event receiver for breadcrumbs");
    }

    /** A breadcrumb handler that waited for analytics becomes the receiver. */
    public final void register(BreadcrumbReceiver handler) {
        setReceiver(handler);
    }
}
