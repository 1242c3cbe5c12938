package listeners;

import android.view.View;

import base.BaseFragment;

/** A click run by kind on its target. Kind 12: the toolbar's up button closes the screen (a BaseFragment). */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 12:
                ((BaseFragment) target).onNavigateUp();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
