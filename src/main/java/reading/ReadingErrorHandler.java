package reading;

import android.content.Context;
import android.widget.Toast;

import com.evsanor.laopinion.android.R;

import app.core.NetworkUtils;
import logging.Logger2;

/** Tells the reader of a failed load: offline, the no-connection text; otherwise the error's own message. */
public class ReadingErrorHandler {
    public final Context context;

    public ReadingErrorHandler(Context context) {
        this.context = context;
    }

    public void handleError(Throwable error) {
        Logger2.error(error);
        String message = !NetworkUtils.isNetworkConnected() || error.getMessage() == null
                ? context.getString(R.string.error_connection) : error.getMessage();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
