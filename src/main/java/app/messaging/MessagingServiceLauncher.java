package app.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.tasks.PendingTask;

/**
 * Starts the app's messaging service with a received message. The task's result is a code: -1
 * started, 404 no service handles the intent, 401 not allowed, 402 refused because the app is in
 * the background (the caller then binds instead).
 */
public final class MessagingServiceLauncher {
    public static final int STARTED = -1;
    public static final int NOT_ALLOWED = 401;
    public static final int BACKGROUND_REFUSED = 402;
    public static final int NO_SERVICE = 404;

    private MessagingServiceLauncher() {
    }

    public static PendingTask start(Context context, Intent intent) {
        int code;
        try {
            ComponentName started = context.startService(intent);
            code = started != null ? STARTED : NO_SERVICE;
        } catch (SecurityException e) {
            code = NOT_ALLOWED;
        } catch (IllegalStateException e) {
            code = BACKGROUND_REFUSED;
        }
        return PendingTask.forResult(code);
    }
}
