package callbacks;

import android.content.Context;
import android.widget.Toast;

import com.evsanor.laopinion.android.R;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/** Error callbacks that report to the user through a context, by kind. 10: gathering the logs failed. */
public final class ContextCallback implements Consumer<Throwable> {
    public final Context context;

    public ContextCallback(Context context, int kind) {
        this.context = context;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error);
        String message = error.getMessage();
        Toast.makeText(context, message != null && !message.isEmpty() ? message
                : context.getString(R.string.error_dialog_title), Toast.LENGTH_LONG).show();
    }
}
