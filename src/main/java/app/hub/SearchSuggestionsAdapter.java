/*
 * Shows search suggestions in a RecyclerView: named suggestions appear as rows, and status items
 * (empty, idle, error) appear as title rows. The list is handed to the base list adapter through
 * submitList, which diffs it with DIFF_CALLBACK. getItemViewType maps each item to a
 * SuggestionType ordinal, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills in text and click handlers by item class. Clearing history is reported through the
 * optional SuggestionListener.
 */
package app.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;

import java.util.List;

import app.catalog.SearchItem;
import app.catalog.SearchItem.EmptyState;
import app.catalog.SearchItem.ErrorState;
import app.catalog.SearchItem.IdleState;
import app.catalog.SearchItem.NamedItem;
import app.catalog.SearchItem.StatusItem;
import app.widget.BaseListAdapter;
import logging.Logger2;
import logging.Logger2.LogTag;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SearchSuggestionsAdapter extends BaseListAdapter {
    /**
     * Items count as the same when their Kotlin classes match and either the new item is a status
     * item or both are named items with equal names. So two idle states match, while two named
     * items with different names do not.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areItemsTheSame(Object oldItem, Object newItem) {
            SearchItem oldSearch = (SearchItem) oldItem;
            SearchItem newSearch = (SearchItem) newItem;
            return Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(oldSearch.getClass()), Reflection.getOrCreateKotlinClass(newSearch.getClass())) && (newSearch instanceof StatusItem ||
                    ((newSearch instanceof NamedItem) &&
                            (oldSearch instanceof NamedItem) &&
                            Intrinsics.areEqual(((NamedItem) newSearch).getName(), ((NamedItem) oldSearch).getName())));
        }

        @Override
        public final boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Content equality relies on SearchItem's equals.
            return Intrinsics.areEqual((SearchItem) oldItem, (SearchItem) newItem);
        }
    };
    /**
     * May stay null. The clear button reads it on each click, so setting it after binding still
     * takes effect.
     */
    public SuggestionListener listener;
    public final List<SearchItem> items;

    public SearchSuggestionsAdapter(List<? extends SearchItem> list) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(list, "data");
        // Keeps the same list instance that is submitted below.
        this.items = (List<SearchItem>) list;
        this.submitList((List) list);
    }

    public enum SuggestionType {
        Item,
        Title
    }

    public final class SuggestionViewHolder
            extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public static final int CLASS_INIT = 0;

        public final TextView titleView;
        public final View clearButton;

        /**
         * The title view must exist in both layouts, or the null check throws. The clear button is
         * optional and may be null.
         */
        public SuggestionViewHolder(View view) {
            super(view);
            View view1 = view.findViewById(com.appboy.R.id.title);
            Intrinsics.checkNotNullExpressionValue(view1, "itemView.findViewById(R.id.title)");
            titleView = (TextView) view1;
            clearButton = view.findViewById(R.id.clear_button);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // StatusItem rows get Title's ordinal (1) and every other item gets Item's ordinal (0).
        // onCreateViewHolder compares against the same ordinals.
        return (getItem(position) instanceof StatusItem) ? SuggestionType.Title.ordinal() :
                SuggestionType.Item.ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SuggestionViewHolder holder = (SuggestionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        SearchItem item = (SearchItem) getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        SearchItem item2 = item;
        if ((item2 instanceof NamedItem)) {
            holder.titleView.setText(((NamedItem) item2).getName());
            View itemView = holder.itemView;
            SearchSuggestionsAdapter adapter = SearchSuggestionsAdapter.this;
            // The click handler is set on each bind, so a recycled row acts on the item it
            // currently shows.
            itemView.setOnClickListener(new app.account.ClickDispatcher(adapter, item2, 12));
        } else if ((item2 instanceof EmptyState)) {
            holder.titleView.setText(holder.itemView.getContext().getResources().getString(R.string.history));
            // The clear button's visibility is set in every status branch because a recycled title
            // row keeps whatever the previous binding left.
            View clear = holder.clearButton;
            if (clear != null) {
                clear.setVisibility(View.VISIBLE);
            }
            View clear2 = holder.clearButton;
            if (clear2 != null) {
                SearchSuggestionsAdapter adapter = SearchSuggestionsAdapter.this;
                clear2.setOnClickListener(v -> { if (adapter.listener != null) adapter.listener.onClearHistory(); });
            }
        } else if (item2 instanceof IdleState) {
            holder.titleView.setText(holder.itemView.getContext().getResources().getString(R.string.search_trending_title));
            View clear = holder.clearButton;
            if (clear != null) {
                clear.setVisibility(View.GONE);
            }
        } else if ((item2 instanceof ErrorState)) {
            holder.titleView.setText(holder.itemView.getContext().getResources().getString(R.string.suggestions));
            View clear = holder.clearButton;
            if (clear != null) {
                clear.setVisibility(View.GONE);
            }
        } else {
            // Any other SearchItem subtype is only logged, and the row keeps its old text.
            LogTag logTag = Logger2.logTag;
            logTag.print(androidx.activity.k_2.f(logTag, "SearchSuggestionsAdapter", "Unknown item ").append(Reflection.getOrCreateKotlinClass(item2.getClass())).toString());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // i is the view type from getItemViewType, so status items get the title layout.
        View view = LayoutInflater.from(parent.getContext()).inflate((i == SuggestionType.Title.ordinal()) ? R.layout.search_suggestion_title :
                        R.layout.search_suggestion_item, parent,
                false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026      false\n            )");
        return new SuggestionViewHolder(view);
    }

    /**
     * Callbacks to the host; onClearHistory is fired by the clear button on the EmptyState title
     * row.
     */
    public interface SuggestionListener {
        void onSuggestionSelected(String query, boolean force);

        void onClearHistory();
    }
}
