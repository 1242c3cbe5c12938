/*
 * Binds an article preview card and fits its headline and description into a fixed number of
 * lines. bindCard works out the text width from the item width and margins. A collapsed card caps
 * the headline at five lines; an expanded one measures the headline with a StaticLayout and gives
 * the description what is left of four lines. adjustHeight reads textWidth and collapsed as
 * bindCard left them, so it has to run after bindCard.
 */
package app.feed.views;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.links.ArticleEntry;
import app.links.ItemView;
import app.links.Article;
import com.evsanor.laopinion.android.R;
import items.ArticleCardItem;
import layouts.AdapterContext;
import layouts.TextViewUtils;
import listeners.ClickListener;
import display.DisplayMode;

public final class ArticlePreviewViewHolder extends ArticleCardHolder {
    /**
     * Pixel width the headline is measured at, set in bindCard from the item width less margins.
     * It is 0 until a bind that has a card view, and it keeps its last value while cardView is
     * null.
     */
    public int textWidth;
    /**
     * True when the item has no flags or they are not expanded. Chooses between the five-line cap
     * with the card resize in adjustHeight and the four-line split in bindCard.
     */
    public boolean collapsed;

    public static final int defaultValue = 0;

    public ArticlePreviewViewHolder(final View view) {
        super(view);
        this.textWidth = 0;
        this.collapsed = false;
    }

    @Override
    public final void recycle() {
        super.recycle();
        TextViewUtils.reset(this.textView);
    }

    @Override
    public final void bindCard(final ArticleCardItem articleCardView, final ClickListener listener, final Article currentArticle, final AdapterContext articlePreviewLayoutManager, final DisplayMode mode) {
        ArticleCardItem.ArticleFlags flags = articleCardView.flags;
        collapsed = flags == null || !flags.expanded;

        View cardView = this.cardView;
        if (cardView != null) {
            final ViewGroup.MarginLayoutParams parentMargins = (ViewGroup.MarginLayoutParams) ((ViewGroup) cardView.getParent()).getLayoutParams();
            final ViewGroup.MarginLayoutParams cardMargins = (ViewGroup.MarginLayoutParams) this.cardView.getLayoutParams();

            int width = articleCardView.width;
            // Example: an item width of 1000, a card params width of 0, a parent left margin of 20
            // and a feed margin of 16 give 1000 - 0 - 20 - 32 = 948.
            textWidth = width - cardMargins.width - parentMargins.leftMargin - itemView.getResources().getDimensionPixelOffset(R.dimen.feed_horizontal_margin) * 2;
        }

        super.bindCard(articleCardView, listener, currentArticle, articlePreviewLayoutManager, mode);

        // With no card view, or a width that is not positive, the line limits and the description
        // keep whatever an earlier bind set.
        if (this.cardView != null && textWidth > 0) {
            if (collapsed) {
                textView.setMaxLines(5);
            } else {
                int lineCount;
                int maxLines;
                final ArticleEntry article = articleCardView.article;
                // A missing headline becomes an empty string, and text that is only whitespace
                // counts as empty and hides the headline view.
                String paragraph = article.getHeadline(true) != null ? article.getHeadline(true).text : "";
                if (TextUtils.isEmpty(paragraph.trim())) {
                    textView.setVisibility(View.GONE);
                    lineCount = 0;
                } else {
                    textView.setVisibility(View.VISIBLE);
                    lineCount = new StaticLayout(paragraph, textView.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, true).getLineCount();
                    maxLines = Math.min(4, lineCount);
                    textView.setMaxLines(maxLines);
                }
                TextView descriptionView = this.descriptionView;
                if (descriptionView != null) {
                    // the description fills the lines the paragraph leaves of four
                    maxLines = Math.max(0, 4 - lineCount);
                    // Example: a 3-line headline leaves the description 1 line. A 6-line headline
                    // leaves 0, so the description is hidden and its text set to null. An empty
                    // headline leaves all 4 lines.
                    descriptionView.setVisibility(maxLines <= 0 ? View.GONE : View.VISIBLE);
                    descriptionView.setMaxLines(maxLines);
                    TextViewUtils.prepare(descriptionView);
                    descriptionView.setText(maxLines > 0 ? article.getDescription() : null);
                }
            }
        }
    }

    @Override
    public final void adjustHeight(final Article article, final AdapterContext articlePreviewLayoutManager, final ItemView itemView) {
        if (this.collapsed) {
            // Re-measures the headline text now in the view at bindCard's textWidth, and the line
            // count is then capped at the five-line limit bindCard set.
            StaticLayout layout = new StaticLayout(this.textView.getText(), this.textView.getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, true);

            int lineCount = Math.min(textView.getMaxLines(), layout.getLineCount());

            // Example: 7 wrapped lines capped at 5 use line index 4. If that line's bottom is 200
            // px and the footer is 48 high with an 8 bottom margin, the card is 256 px tall.
            final ViewGroup.MarginLayoutParams footerMargins = (ViewGroup.MarginLayoutParams) footerView.getLayoutParams();

            // the card ends below the last visible line plus the footer
            this.cardView.getLayoutParams().height = layout.getLineBottom(lineCount - 1) + footerMargins.height + footerMargins.bottomMargin;
        }

        super.adjustHeight(article, articlePreviewLayoutManager, itemView);
    }

    /**
     * Ignores width and returns the card view's own params object, the same one whose height
     * adjustHeight writes.
     */
    @Override
    public final ViewGroup.LayoutParams createLayoutParams(final int width, final ItemView itemView) {
        return this.cardView.getLayoutParams();
    }
}
