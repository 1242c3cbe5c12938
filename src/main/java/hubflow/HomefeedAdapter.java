package hubflow;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponent3;
import app.feed.views.BaseViewHolder;
import app.feed.views.HomefeedViewHolderFactory;
import app.links.Article;
import app.listitems.RssSourceListItem;
import collections.ItemProvider;
import display.DisplayMode;
import feeditems.AdapterItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import items.ArticleCardItem;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;
import nativeflow.OemHubFlowBlockViewHolderFactory;

/**
 * Base adapter of the sectioned feeds (home feed, library): the fixed top blocks a subclass adds
 * in its constructor, then the rows the provider loads page by page. While more rows may come, a
 * loading row ends the list; binding it loads the next page. Rows span the whole grid row
 * (spanCount columns) unless a subclass sets other spans in setSpans.
 */
public class HomefeedAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final HomefeedViewHolderFactory holderFactory = new OemHubFlowBlockViewHolderFactory();
    public final List<AdapterItem> items = new ArrayList<>();
    /** The rows loaded so far, in items after the top blocks. */
    private final List<AdapterItem> rows = new ArrayList<>();
    /** Emits after each loaded page has been added. */
    public final PublishSubject<Object> updates = PublishSubject.create();
    public int selectedPosition;

    private final ItemProvider provider;
    private final int spanCount;
    private final ClickListener listener;
    private final Article article;
    private AdapterContext adapterContext;
    private final DisplayMode displayMode;
    private final boolean pagingEnabled;
    /** The tap on the RSS source row (the picker of the channel or collection the feed shows), or null. */
    private final Runnable onSelect;
    /** The row that ends the list while more rows may come (the last of items); binding it loads the next page. */
    private final AdapterItem loadingRow;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int fixedCount = -1;
    private boolean hasMore = true;
    private boolean loading;

    /** article: handed to every bind; extra: unused by these feeds (always null). */
    public HomefeedAdapter(ItemProvider provider, int spanCount, ClickListener listener, Article article, AdapterContext adapterContext,
            DisplayMode displayMode, boolean pagingEnabled, Runnable onSelect, Object extra, ListItem loadingItem) {
        this.provider = provider;
        this.spanCount = spanCount;
        this.listener = listener;
        this.article = article;
        this.adapterContext = adapterContext;
        this.displayMode = displayMode;
        this.pagingEnabled = pagingEnabled;
        this.onSelect = onSelect;
        this.loadingRow = new AdapterItem(loadingItem);
    }

    public AdapterContext getDecoration() {
        return adapterContext;
    }

    /** The layout context the rows bind with from now on (e.g. the recreated view's). */
    public void setDecoration(AdapterContext adapterContext) {
        this.adapterContext = adapterContext;
    }

    /** Whether pages after the first are loaded. */
    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    /** Drops the loaded rows and loads them again from the first page. */
    public void refresh() {
        disposables.clear();
        loading = false;
        items.removeAll(rows);
        rows.clear();
        trimBlocks();
        hasMore = true;
        notifyDataChanged();
    }

    /** Marks a page load as running or not; while one runs, binding the loading row loads nothing more. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** Drops every row after the fixed top blocks. */
    public void trimBlocks() {
        // Before the first page every row but the loading row is a fixed block.
        int fixed = fixedCount >= 0 ? fixedCount : items.size() - (items.contains(loadingRow) ? 1 : 0);
        while (items.size() > fixed) {
            items.remove(items.size() - 1);
        }
    }

    /**
     * Puts the loaded rows, and the loading row while more may come, back after the top blocks,
     * once a subclass has built its blocks again (the home's hub: ScreenObserver kind 1).
     */
    public void restoreRows() {
        items.removeAll(rows);
        items.addAll(rows);
        notifyDataChanged();
    }

    /** Sets each row's span; by default every row fills the grid row. */
    public List<AdapterItem> setSpans(List<AdapterItem> result) {
        for (AdapterItem item : result) {
            item.setSpanSize(spanCount);
        }
        return result;
    }

    public void notifyDataChanged() {
        placeLoadingRow();
        setSpans(items);
        notifyDataSetChanged();
    }

    /** Subclasses add their fixed blocks to items as they are built; the loading row goes after them. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        placeLoadingRow();
        setSpans(items);
    }

    private void placeLoadingRow() {
        items.remove(loadingRow);
        if (hasMore) {
            items.add(loadingRow);
        }
    }

    /** The position of the row showing article, or -1. */
    public int positionOf(Article article) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i).item;
            if (item instanceof ArticleCardItem && ((ArticleCardItem) item).article.equals(article)) {
                return i;
            }
        }
        return -1;
    }

    /** The article of the row at position, or null when that row is no article card. */
    public Article getItem(int position) {
        ListItem item = position < items.size() ? items.get(position).item : null;
        return item instanceof ArticleCardItem ? ((ArticleCardItem) item).article : null;
    }

    public AdapterItem itemAt(int position) {
        return items.get(position);
    }

    /** The grid columns the row at position spans. */
    public int getSpanSize(int position) {
        return items.get(position).getSpanSize();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).item.getViewType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holderFactory.createViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (items.get(position) == loadingRow) {
            loadNext();
            return;
        }
        ListItem item = items.get(position).item;
        holder.bind(AppComponent3.getInstance().getServiceManager().getCurrentService(), item, listener, article,
                adapterContext, displayMode);
        if (item instanceof RssSourceListItem && onSelect != null) {
            holder.itemView.setOnClickListener(view -> onSelect.run());
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        holder.unbind();
    }

    private void loadNext() {
        if (loading) {
            return;
        }
        if (fixedCount < 0) {
            fixedCount = items.indexOf(loadingRow);
        }
        loading = true;
        disposables.add(provider.load(rows.size())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    loading = false;
                    items.remove(loadingRow);
                    for (ListItem item : page) {
                        rows.add(new AdapterItem(item));
                    }
                    items.addAll(rows.subList(rows.size() - page.size(), rows.size()));
                    hasMore = !page.isEmpty() && isPagingEnabled();
                    notifyDataChanged();
                    updates.onNext(page);
                }, error -> {
                    loading = false;
                    hasMore = false;
                    notifyDataChanged();
                }));
    }
}
