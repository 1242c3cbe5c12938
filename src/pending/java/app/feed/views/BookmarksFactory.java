/*
 * Creates view holders for the bookmarks list. Type 1 gets a section header and type 8 a page-set
 * holder. Type 104 gets a bookmark holder with the one-image layout, and types 2, 101 to 103, 105
 * and 106 get the plain bookmark layout. Anything else goes to the home feed factory. Both
 * bookmark holders get applyCardStyle before they are returned, while the header and page-set
 * holders do not.
 */
package app.feed.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bookmarks.NativeBookmarkImageViewHolder;
import bookmarks.NativeBookmarkViewHolder;
import com.evsanor.laopinion.android.R;
import items.ArticleCardItem;

public final class BookmarksFactory extends HomefeedViewHolderFactory {
    @Override
    public final BaseViewHolder<?> createViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            return SectionHeaderViewHolder.companion.create(parent);
        } else if (viewType == 8) {
            BookmarkPageSetViewHolder.Companion companion = BookmarkPageSetViewHolder.companion;
            Context context = parent != null ? parent.getContext() : null;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.article_flow_bookmarks_page_set_item_view, parent, false);
            return new BookmarkPageSetViewHolder(view);
        } else {
            BaseViewHolder<ArticleCardItem> holder;
            // Type 2 skips the switch, and, like the break cases, reaches the plain bookmark
            // layout after it.
            if (viewType != 2) {
                switch (viewType) {
                    case 101:
                    case 102:
                    case 103:
                    case 105:
                    case 106:
                        break;
                    // The one card type with its own layout returns from inside the switch.
                    case 104: {
                        NativeBookmarkImageViewHolder.Companion imageCompanion = NativeBookmarkImageViewHolder.companion;
                        Context context = parent != null ? parent.getContext() : null;
                        LayoutInflater layoutInflater = LayoutInflater.from(context);
                        View view = layoutInflater.inflate(R.layout.article_native_bookmarks_one_image_item_view, parent, false);
                        holder = new NativeBookmarkImageViewHolder(view);
                        holder.applyCardStyle();
                        return holder;
                    }
                    default:
                        // Unknown types are returned as the base factory builds them, with no
                        // applyCardStyle here.
                        return super.createViewHolder(parent, viewType);
                }
            }
            NativeBookmarkViewHolder.Companion companion = NativeBookmarkViewHolder.companion;
            Context context = parent != null ? parent.getContext() : null;
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.article_native_bookmarks_item_view, parent, false);
            holder = new NativeBookmarkViewHolder(view);
            holder.applyCardStyle();
            return holder;
        }
    }
}
