package views;

import android.view.View;

import io.reactivex.functions.Consumer;

/** Applies a flag to a view: kind 0 enables or disables it, kind 1 shows or hides it. */
public final class ViewStateConsumer implements Consumer<Boolean> {
    public final View view;
    public final int kind;

    public ViewStateConsumer(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean value) {
        switch (kind) {
            case 0:
                view.setEnabled(value);
                break;
            case 1:
                view.setVisibility(value ? View.VISIBLE : View.GONE);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
