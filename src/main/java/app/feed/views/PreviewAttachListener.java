/*
 * Attach listener for a SimilarArticleViewHolder. When the view leaves the window, it removes the
 * holder's layout-change listeners from the title and from the description view; attaching does
 * nothing.
 */
package app.feed.views;

import android.view.View;

public final class PreviewAttachListener implements View.OnAttachStateChangeListener {

    public final SimilarArticleViewHolder holder;

    public PreviewAttachListener(final SimilarArticleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onViewAttachedToWindow(final View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(final View v) {
        holder.textView.removeOnLayoutChangeListener(holder.layoutChangeListener);
        final View descriptionView = holder.descriptionView;
        // Not every layout has a description view, so its listener is removed only when one
        // exists.
        if (descriptionView != null) {
            descriptionView.removeOnLayoutChangeListener(holder.secondaryLayoutChangeListener);
        }
    }
}
