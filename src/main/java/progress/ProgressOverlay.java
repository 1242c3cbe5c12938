package progress;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A spinner over the screen that the user can't dismiss, shown while a purchase or request runs. */
public final class ProgressOverlay extends Dialog {

    public ProgressOverlay(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
