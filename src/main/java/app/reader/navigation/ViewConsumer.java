package app.reader.navigation;

import android.view.View;

import com.evsanor.laopinion.android.R;

import io.reactivex.functions.Consumer;

/**
 * A value shown on a view, by kind. Kind 29: the library selection mode (a Boolean) shows the
 * selection actions bar (R.id.toolbar) of the screen's root view, and hides it when it ends.
 */
public final class ViewConsumer implements Consumer<Object> {
    public final View view;
    public final int kind;

    public ViewConsumer(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 29:
                view.findViewById(R.id.toolbar).setVisibility((Boolean) value ? View.VISIBLE : View.GONE);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
