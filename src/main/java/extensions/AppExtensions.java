package extensions;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Grid helpers of the article lists (search results, collection articles). */
public final class AppExtensions {
    /** The view type of an article card (items.ArticleCardItem). */
    private static final int ARTICLE_CARD = 2;

    private AppExtensions() {
    }

    /**
     * In a grid, article cards take one column and every other row (headers, spacers, loading and
     * footer rows) the whole width; in a list every row takes the whole width.
     */
    public static GridLayoutManager.SpanSizeLookup spanSizeLookup(final boolean grid, final RecyclerView.Adapter<?> adapter,
            final int columns) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (grid && adapter.getItemViewType(position) == ARTICLE_CARD) {
                    return 1;
                }
                return columns;
            }
        };
    }
}
