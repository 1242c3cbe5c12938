package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.ArrayList;
import java.util.List;

import app.feed.views.BaseViewHolder;
import app.feed.views.HomefeedViewHolderFactory;
import app.links.Article;
import blocks.ArticleCardView;
import blocks.LoadingItem;
import data.ArticleDataProvider;
import display.DisplayMode;
import entries.ArticleCardEntry;
import entries.Entry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import items.ArticleCardItem;
import items.ListItem;
import layouts.AdapterContext;
import listeners.ClickListener;
import pdf.PdfDocumentController;

/**
 * The rows of the text flow: the data provider's articles, page by page. While more articles
 * remain, a loading row ends the list; the next page loads when that row is shown (loadOnBind) or
 * at once. After a page arrives onLoaded runs; when a load fails or brings nothing, onFailed runs
 * and the last row becomes a tap-to-retry row that runs onRetry.
 */
public final class ArticleAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /** The rows' taps when no listener is given: the text rows are read in place. */
    private static final ClickListener NO_CLICKS = new ClickListener() {
        @Override
        public void onArticleClick(Article article, View view) {
        }

        @Override
        public void onItemClick(Article article) {
        }

        @Override
        public void onNewspaperClick(NewspaperInfo info) {
        }

        @Override
        public void onSectionClick(HomeFeedSection section) {
        }

        @Override
        public void onSubmitClicked(boolean moreInterests) {
        }
    };

    /** The tap-to-retry row after a failed load (the factory's manual loading row). */
    private static final class RetryItem implements ListItem {
        @Override
        public int getViewType() {
            return -4;
        }

        @Override
        public long getItemId() {
            return -4;
        }
    }

    public final ArticleDataProvider dataProvider;
    public final HomefeedViewHolderFactory factory;
    public final AdapterContext adapterContext;
    public final DisplayMode mode;
    public final boolean loadOnBind;
    public final Runnable onLoaded;
    public final Runnable onFailed;
    public final ClickListener clickListener;
    public final List<Entry> items = new ArrayList<>();
    public Runnable onRetry;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean loading;

    public ArticleAdapter(ArticleDataProvider dataProvider, HomefeedViewHolderFactory factory, RequestManager imageLoader,
                          PdfDocumentController pdfDocumentController, AdapterContext adapterContext, DisplayMode mode,
                          boolean loadOnBind, Runnable onLoaded, Runnable onFailed, ClickListener clickListener) {
        this.dataProvider = dataProvider;
        this.factory = factory;
        this.adapterContext = adapterContext;
        this.mode = mode;
        this.loadOnBind = loadOnBind;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        this.clickListener = clickListener != null ? clickListener : NO_CLICKS;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).item.getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factory.createViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ListItem item = items.get(position).item;
        Service service = dataProvider.service != null ? dataProvider.service : app.session.ServiceProvider.getCurrentService();
        if (item instanceof ArticleCardItem) {
            holder.bind(service, item, clickListener, ((ArticleCardItem) item).article, adapterContext, mode);
        } else if (item instanceof RetryItem) {
            holder.itemView.setOnClickListener(v -> onRetry.run());
        } else if (item instanceof LoadingItem && loadOnBind) {
            loadNextPage();
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.unbind();
    }

    /** The row of the article (a card of its own), or -1. */
    public int indexOf(Article article) {
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i).item;
            if (item instanceof ArticleCardItem && ((ArticleCardItem) item).article == article) {
                return i;
            }
        }
        return -1;
    }

    /** Drops every row and the loads under way; the provider starts again from its first article. */
    public void clear() {
        disposables.clear();
        loading = false;
        items.clear();
        dataProvider.reset();
        notifyDataSetChanged();
    }

    /** With more to come, the list ends in a loading row (and, without loadOnBind, the next page loads). */
    public void setHasMore(boolean hasMore) {
        removeLastRowIfNotArticle();
        if (hasMore) {
            items.add(new Entry(new LoadingItem()));
            notifyItemInserted(items.size() - 1);
            if (!loadOnBind) {
                loadNextPage();
            }
        }
    }

    private void loadNextPage() {
        if (loading) {
            return;
        }
        loading = true;
        disposables.add(dataProvider.loadNextPage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    loading = false;
                    removeLastRowIfNotArticle();
                    for (Article article : page) {
                        items.add(new ArticleCardEntry(new ArticleCardView(article)));
                    }
                    notifyDataSetChanged();
                    if (page.isEmpty()) {
                        showRetry();
                    } else {
                        setHasMore(!dataProvider.isEndReached());
                        onLoaded.run();
                    }
                }, error -> {
                    loading = false;
                    removeLastRowIfNotArticle();
                    showRetry();
                }));
    }

    private void showRetry() {
        items.add(new Entry(new RetryItem()));
        notifyItemInserted(items.size() - 1);
        onFailed.run();
    }

    private void removeLastRowIfNotArticle() {
        int last = items.size() - 1;
        if (last >= 0 && !(items.get(last).item instanceof ArticleCardItem)) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }
}
