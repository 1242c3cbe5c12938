package dialogs;

import android.app.Dialog;
import android.content.Context;

import com.evsanor.pressreader.android.core.Service;

import util.PendingActions;

/**
 * A dialog acting for one service; actions that wait for a service change are queued in
 * pendingActions, and its confirm action goes to the listener.
 */
public class ActionDialog extends Dialog {
    public Service service;
    public final PendingActions pendingActions = new PendingActions();
    /** Hears the dialog's confirm action. */
    public Listener listener;

    public ActionDialog(Context context, Service service) {
        super(context);
        this.service = service;
    }

    public interface Listener {
        void onConfirm();
    }
}
