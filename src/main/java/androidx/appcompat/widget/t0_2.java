package androidx.appcompat.widget;

import androidx.recyclerview.widget.RecyclerView;

import app.reading.MediaSessionController;

/**
 * The app's posted follow-up steps, picked by kind: 9 publishes the playback position again
 * (MediaSessionController.ControllerCallback), 10 lays out a feed card again after its line limits
 * changed inside a layout pass (a RecyclerView.ViewHolder).
 */
public final class t0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public t0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((MediaSessionController.ControllerCallback) target).updatePosition();
                return;
            default:
                ((RecyclerView.ViewHolder) target).itemView.requestLayout();
        }
    }
}
