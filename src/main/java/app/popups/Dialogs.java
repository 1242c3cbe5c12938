package app.popups;

import android.view.View;

/**
 * The listeners of the app's action popups: the action picked by position, or a view of the
 * popup tapped.
 */
public final class Dialogs {
    private Dialogs() {
    }

    public interface ActionListener {
        void onDialogAction(int position);
    }

    public interface ViewListener {
        void onViewClicked(View view);
    }
}
