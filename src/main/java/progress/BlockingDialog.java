package progress;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog that blocks the screen (not cancelable) while the app works. */
public class BlockingDialog extends ProgressDialog {
    public BlockingDialog(Context context, CharSequence message) {
        super(context);
        setMessage(message);
        setIndeterminate(true);
        setCancelable(false);
    }
}
