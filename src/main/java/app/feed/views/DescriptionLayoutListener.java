/*
 * Re-fits a SimilarArticleViewHolder's description each time the view's layout bounds change. It
 * compares new and old bounds with the last set recorded in a shared Ref holder and acts only when
 * they differ. When they do, it gives the description what is left of five lines after the title,
 * rebinds it, and posts a task on the title view to run after 1 ms.
 */
package app.feed.views;

import android.view.View;

import androidx.appcompat.widget.t0_2;
import items.ArticleCardItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DescriptionLayoutListener implements View.OnLayoutChangeListener {

    public final Ref.ObjectRef descriptionState;
    public final SimilarArticleViewHolder holder;
    public final ArticleCardItem articleCard;

    public DescriptionLayoutListener(final Ref.ObjectRef descriptionState, final SimilarArticleViewHolder holder, final ArticleCardItem articleCard) {
        this.descriptionState = descriptionState;
        this.holder = holder;
        this.articleCard = articleCard;
    }

    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        final Ref.ObjectRef descriptionState = this.descriptionState;
        final ArticleCardHolder holder = this.holder;
        final ArticleCardItem articleCard = this.articleCard;
        final ArticleCardHolder.Bounds bounds = new ArticleCardHolder.Bounds(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        // Equality comes from Bounds.equals, so a layout pass with the same bounds, such as one
        // caused by this rebinding, does nothing.
        if (!Intrinsics.areEqual(bounds, descriptionState.element)) {
            descriptionState.element = bounds;
            // Example: a 3-line title leaves 2 description lines, and a title of 6 or more lines
            // leaves 0.
            holder.descriptionView.setMaxLines(Math.max(0, 5 - holder.textView.getLineCount()));
            holder.bindDescription(holder.descriptionView, articleCard.article);
            holder.textView.postDelayed(new t0_2(holder, 10), 1L);
        }
    }
}
