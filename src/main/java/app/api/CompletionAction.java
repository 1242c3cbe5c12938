package app.api;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import app.feed.views.GiftViewHolder;
import io.reactivex.functions.Action;

/**
 * Completion of a download a card started, picked by kind. Kind 8: the gifted issue of a
 * GiftViewHolder was ordered; the progress goes away and the issue opens.
 */
public final class CompletionAction implements Action {
    public final Object target;
    public final int kind;

    public CompletionAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                GiftViewHolder holder = (GiftViewHolder) target;
                holder.dismissProgress();
                NewspaperInfo info = holder.getItem().newspaperInfo;
                if (holder.listener != null && info != null) {
                    holder.listener.onNewspaperClick(info);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
