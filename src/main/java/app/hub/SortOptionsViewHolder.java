/*
 * Hub row holder that builds the sort choices offered for search results, each pairing a search
 * sort type with its localized label.
 */
package app.hub;

import android.view.View;

import com.evsanor.laopinion.android.R;

import java.util.List;

import kotlin.collections.ArraysKt;
import app.hub.PublicationAdapter.HubItemViewHolder;
import search.SearchService.SortType;

public final class SortOptionsViewHolder extends HubItemViewHolder {
    public final List<SortOption> sortOptions;

    public SortOptionsViewHolder(View view) {
        super(view);

        // The order here fixes the spinner positions: 0 is relevance, 1 is alphabetical, 2 is
        // publishing date.
        sortOptions = ArraysKt.toList(new SortOption[]{
                new SortOption(SortType.Relevance, view.getContext().getString(R.string.most_relevant)),
                new SortOption(SortType.Alphabet, view.getContext().getString(R.string.sort_alphabet)),
                new SortOption(SortType.PublishingDate, view.getContext().getString(R.string.most_recently_published))
        });
    }

    public static final class SortOption {
        public final SortType sorting;
        public final String label;

        public SortOption(SortType sorting, String label) {
            this.sorting = sorting;
            this.label = label;
        }

        /**
         * ArrayAdapter displays the toString of its items, so the label is what appears in the
         * spinner.
         */
        @Override
        public final String toString() {
            return label;
        }
    }
}
