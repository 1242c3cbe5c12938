/*
 * Creates view holders for search results. View type 1 gets a section header, and types 2 and 101
 * to 106 get an article holder whose layout and class follow the tablet flag. Every other type
 * goes to the home feed factory.
 */
package app.feed.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.laopinion.android.R;

public final class SearchArticleFactory extends HomefeedViewHolderFactory {
    /**
     * Fixed at construction: true picks the tablet layout with SimilarArticleViewHolder, false the
     * phone layout with PhoneArticleViewHolder.
     */
    public final boolean tablet;

    @Override
    public final BaseViewHolder<?> createViewHolder(final ViewGroup parent, final int viewType) {
        BaseViewHolder holder;
        // Type 2 skips the switch, and 101 to 106 break out of it, so both reach the same article
        // branch below.
        if (viewType != 1) {
            if (viewType != 2) {
                switch (viewType) {
                    case 101:
                    case 102:
                    case 103:
                    case 104:
                    case 105:
                    case 106:
                        break;
                    default:
                        return super.createViewHolder(parent, viewType);
                }
            }
            if (this.tablet) {
                LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
                View view = inflater.inflate(R.layout.search_tablet_article, parent, false);
                return new SimilarArticleViewHolder(view);
            } else {
                PhoneArticleViewHolder.Companion companion = PhoneArticleViewHolder.companion;
                LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
                View view = inflater.inflate(R.layout.search_phone_article, parent, false);
                return new PhoneArticleViewHolder(view);
            }
        } else {
            // Type 1 alone comes here; it is the one path that assigns holder.
            holder = SectionHeaderViewHolder.companion.create(parent);
        }
        return holder;
    }

    public SearchArticleFactory(final boolean tablet) {
        this.tablet = tablet;
    }
}
