package util;

import android.content.Context;

import java.io.IOException;

import com.evsanor.laopinion.android.R;

/** The message a screen shows for an error. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** A network failure gets the connection message; any other error its own message, else the general one. */
    public static String getErrorMessage(Throwable throwable, Context context) {
        if (throwable instanceof IOException) {
            return context.getString(R.string.error_connection);
        }
        String message = throwable == null ? null : throwable.getMessage();
        return message != null && !message.isEmpty() ? message : context.getString(R.string.error_unexpected_error);
    }
}
