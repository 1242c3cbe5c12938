package sheets;

import android.content.Context;
import android.view.Gravity;

/** A dialog at the bottom edge of the screen; its listener hears when the user closes it. */
public abstract class BaseSheet extends android.app.Dialog {
    public Listener listener;

    protected BaseSheet(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface Listener {
        void onClosed();
    }
}
