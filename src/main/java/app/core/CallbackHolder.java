package app.core;

import android.content.Context;

/**
 * Base for context-bound helpers. Title and all callback fields stay null until assigned.
 */
public abstract class CallbackHolder {
    public final Context context;
    public String title;
    public DismissCallback dismissCallback;
    public RefreshCallback refreshCallback;
    public ResultMarker marker;

    public CallbackHolder(Context context) {
        this.context = context;
    }

    public interface DismissCallback {

        void onDismiss();
    }

    public interface RefreshCallback {

        void onRefresh2();

        /** onRefresh2 under the name the refresh controllers and dialogs call. */
        default void onRefresh() {
            onRefresh2();
        }
    }

    /**
     * The handler a connection-error dialog reports back to.
     */
    public interface ResultMarker {
        void checkDialog();
    }
}
