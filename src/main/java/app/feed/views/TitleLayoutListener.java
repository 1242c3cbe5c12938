/*
 * Shares five lines between a SimilarArticleViewHolder's title and description each time the
 * title's bounds change. It compares new and old bounds with the last set recorded in a Ref holder
 * and acts only when they differ. It records the bounds first. Then it sizes, shows and binds the
 * description when there is one, attaching the holder's second layout listener to it. Last it caps
 * the title and posts a follow-up task on the title view.
 */
package app.feed.views;

import android.view.View;

import androidx.appcompat.widget.t0_2;
import items.ArticleCardItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import layouts.TextViewUtils;

public final class TitleLayoutListener implements View.OnLayoutChangeListener {

    public final Ref.ObjectRef titleState;
    public final SimilarArticleViewHolder holder;
    public final ArticleCardItem articleCard;

    public TitleLayoutListener(final Ref.ObjectRef titleState, final SimilarArticleViewHolder holder, final ArticleCardItem articleCard) {
        this.titleState = titleState;
        this.holder = holder;
        this.articleCard = articleCard;
    }

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final Ref.ObjectRef titleState = this.titleState;
        final SimilarArticleViewHolder holder = this.holder;
        final ArticleCardItem articleCard = this.articleCard;
        final ArticleCardHolder.Bounds bounds = new ArticleCardHolder.Bounds(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        // Equality comes from Bounds.equals, so layout passes caused by this work with the same
        // bounds do nothing.
        if (!Intrinsics.areEqual(bounds, titleState.element)) {
            titleState.element = bounds;
            if (holder.descriptionView != null) {
                // the description gets whatever is left of five lines after the title
                final int descriptionMaxLines = Math.max(0, 5 - holder.textView.getLineCount());
                holder.descriptionView.setMaxLines(descriptionMaxLines);
                holder.descriptionView.setVisibility(View.VISIBLE);
                TextViewUtils.prepare(holder.descriptionView);
                holder.bindDescription(holder.descriptionView, articleCard.article);
                // From here on, description layout changes reach the holder's second listener,
                // which PreviewAttachListener removes on detach.
                holder.descriptionView.addOnLayoutChangeListener(holder.secondaryLayoutChangeListener);
            }
            // Both limits read the title's line count before the title is capped. Example: 7 lines
            // keep 5 for the title and give the description 0; 3 lines keep 3 and give it 2.
            int titleMaxLines = Math.min(5, holder.textView.getLineCount());
            holder.textView.setMaxLines(titleMaxLines);
            holder.textView.postDelayed(new t0_2(holder, 10), 1L);
        }
    }
}
