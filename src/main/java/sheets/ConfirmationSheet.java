package sheets;

import android.content.Context;

/** A bottom sheet asking the user to confirm; the callback hears when it is dismissed. */
public class ConfirmationSheet extends BaseSheet {
    public static final int DEFAULT_FLAG = 0;

    public Callback callback;

    public ConfirmationSheet(Context context) {
        super(context);
    }

    public interface Callback {
        void onDismiss();
    }
}
