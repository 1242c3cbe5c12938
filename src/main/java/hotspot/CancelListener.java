package hotspot;

import android.content.DialogInterface;

import app.feed.views.GiftViewHolder;

/**
 * Cancel listener of a progress dialog, picked by kind; target must match the kind's cast.
 * Kind 2: a gift card's progress was cancelled, so its pending requests are dropped.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final Object target;
    public final int kind;

    public CancelListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 2: {
                GiftViewHolder holder = (GiftViewHolder) target;
                holder.disposables.clear();
                holder.progressDialog = null;
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
