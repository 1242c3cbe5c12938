/*
 * When the phone article view leaves the window, removes the holder's second layout-change
 * listener from its description view; attaching does nothing.
 */
package app.feed.views;

import android.view.View;

public final class ArticleAttachListener implements View.OnAttachStateChangeListener {

    /**
     * Holder whose description view and listener are read at detach time, not at construction.
     */
    public final PhoneArticleViewHolder holder;

    public ArticleAttachListener(final PhoneArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onViewAttachedToWindow(final View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(final View v) {
        final PhoneArticleViewHolder holder = this.holder;
        holder.descriptionView.removeOnLayoutChangeListener(holder.secondaryLayoutChangeListener);
    }
}
