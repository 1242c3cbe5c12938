package com.evsanor.pressreader.android.publications.adapter;

import android.graphics.Point;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.feed.views.BaseViewHolder;
import app.feed.views.SearchArticleFactory;
import app.core.Resource;
import app.di.AppComponent3;
import app.hub.BookListAdapter;
import app.hub.InterestAdapter;
import app.hub.SearchResultsPublicationsAdapter;
import app.publications.ui.InterestClickHandler;
import app.links.Article;
import app.publications.SearchViewModel2;
import app.util2.FeatureFlags;
import display.DisplayMode;
import items.ArticleCardItem;
import items.ListEntry;
import items.ListItem;
import items.SearchResultType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import layouts.AdapterContext;
import listeners.ArticleListener;
import listeners.ClickListener;

/**
 * The rows of the search results list: the sections the observers put at the top (publications,
 * books, interests: each a header row and the row after it, counted in headerCount), then the
 * stories header and the article cards.
 */
public final class SearchResultsArticlesAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final AdapterContext adapterContext;
    public final ArticleListener listener;
    public final WeakReference<SearchViewModel2> viewModelRef;
    /** True in the all-results list, where the stories follow the other sections. */
    public final boolean nested;
    public final LinkedList<ListItem> mData = new LinkedList<>();
    public int headerCount;
    /** Run after rows were put in at the top, so the list can scroll back to them. */
    public Function0<Unit> onDataChanged;
    private final SearchArticleFactory factory = new SearchArticleFactory(FeatureFlags.isTablet());
    /** The all-results list's carousels, each the row under its section's header (views 19, 21, 27). */
    private SearchResultsPublicationsAdapter publicationsCarousel;
    private InterestAdapter interestsCarousel;
    private BookListAdapter booksCarousel;
    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void onArticleClick(Article article, View view) {
            listener.onArticleClick(article);
        }

        @Override
        public void onItemClick(Article article) {
            listener.openArticle(article);
        }

        @Override
        public void onNewspaperClick(NewspaperInfo info) {
        }

        @Override
        public void onSectionClick(HomeFeedSection section) {
            listener.onSectionClicked(section);
        }

        @Override
        public void onSubmitClicked(boolean moreInterests) {
        }
    };

    public SearchResultsArticlesAdapter(AdapterContext adapterContext, ArticleListener listener, SearchViewModel2 viewModel,
                                        LifecycleOwner lifecycleOwner, boolean nested) {
        this.adapterContext = adapterContext;
        this.listener = listener;
        this.viewModelRef = new WeakReference<>(viewModel);
        this.nested = nested;
        // The stories follow the article results; a new query (loadMoreState) clears the rows. The
        // all-results list also shows the sections of the other searches above the stories.
        viewModel.getAllArticles().observe(lifecycleOwner, new app.dispatch.ObserverDispatcher(this, 4));
        viewModel.loadMoreState.observe(lifecycleOwner, new app.dispatch6.ScreenObserver(this, 4));
        if (nested) {
            viewModel.publicationsSearch.observe(lifecycleOwner, new search.dispatch.SearchEventObserver(this, 5));
            viewModel.bookSearchResults.observe(lifecycleOwner, new app.dispatch6.ObserverDispatcher2(this, 7));
            viewModel.articleSearchResults.observe(lifecycleOwner, new app.dispatch6.ObserverDispatcher(this, 7));
            buildCarousels(viewModel, lifecycleOwner);
        }
    }

    /**
     * The carousels show the titles, interests and books that the searches found (a tap does what it
     * does on the section's own page, which lists the rest).
     */
    private void buildCarousels(SearchViewModel2 viewModel, LifecycleOwner lifecycleOwner) {
        int width = AppComponent3.getInstance().context.getResources().getDimensionPixelSize(R.dimen.publications_publication_cell_width);
        publicationsCarousel = new SearchResultsPublicationsAdapter(new Point(width, width * 4 / 3), viewModel.searchDisposables, viewModel);
        publicationsCarousel.setHasFooter(false);
        viewModel.publicationsSearch.observe(lifecycleOwner, result -> {
            List<HubItemView<?>> titles = new ArrayList<>();
            if (result != null && result.getData() != null && result.getData().getNewspapers().getData() != null) {
                for (app.catalog.Publication title : result.getData().getNewspapers().getData()) {
                    titles.add(new HubItemView.Publication(new HubItem.Newspaper(title)));
                }
            }
            publicationsCarousel.submitList(titles);
        });
        InterestClickHandler interestClick = new InterestClickHandler();
        interestClick.listener = viewModel::openSection;
        interestsCarousel = new InterestAdapter(interestClick, true);
        viewModel.articleSearchResults.observe(lifecycleOwner, result -> InterestAdapter.submitInterests(interestsCarousel,
                result != null && result.getData() != null ? result.getData() : new ArrayList<>()));
        booksCarousel = new BookListAdapter(new Point(width, width * 3 / 2), new BookListAdapter.BookListener() {
            @Override
            public void onItemBound(int position, int itemCount) {
            }

            @Override
            public void onBookClicked(Book book) {
                viewModel.selectedBook.postValue(book);
                AppComponent3.getInstance().getController().setActive(false);
            }
        }, viewModel.bookDisposables, AppComponent3.getInstance().getBookLicenseManager(), AppComponent3.getInstance().getBooksRepository());
        viewModel.bookSearchResults.observe(lifecycleOwner, result -> {
            List<HubItem> books = new ArrayList<>();
            if (result != null && result.getData() != null) {
                for (Book book : result.getData()) {
                    books.add(new HubItem.SingleBook(book));
                }
            }
            booksCarousel.submitList(books);
        });
    }

    /** A row that scrolls a carousel sideways; its cells take the app's theme, as on their own pages. */
    private static BaseViewHolder carousel(ViewGroup parent, RecyclerView.Adapter<?> adapter) {
        RecyclerView row = new RecyclerView(new ContextThemeWrapper(parent.getContext(), R.style.Theme_Pressreader));
        row.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        row.addItemDecoration(new feed.PublicationFragment(parent.getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing)));
        row.setAdapter(adapter);
        return new app.feed.views.LoadingViewHolder(row);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 19: // the titles found, under their header
                return carousel(parent, publicationsCarousel);
            case 21: // the interests found
                return carousel(parent, interestsCarousel);
            case 27: // the books found
                return carousel(parent, booksCarousel);
            case 1004: // a story placeholder while the stories load
                return factory.createViewHolder(parent, -2);
            default:
                return factory.createViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ListItem row = mData.get(position);
        ListItem item = row instanceof ListEntry ? ((ListEntry) row).item : row;
        if (item instanceof ArticleCardItem) {
            holder.bind(app.session.ServiceProvider.getCurrentService(), item, clickListener, ((ArticleCardItem) item).article, adapterContext,
                    DisplayMode.SmartFlow);
            // The last story asks for the next page (once the list is laid out), until a page comes
            // back empty, while its result still answers the search asked for.
            if (position == mData.size() - 1 && !isLoadingEnd) {
                holder.itemView.post(this::loadMore);
            }
        } else if (item instanceof SearchResultType) {
            holder.bind(app.session.ServiceProvider.getCurrentService(), item, clickListener, null, adapterContext, DisplayMode.SmartFlow);
        }
    }

    /**
     * Asks for the next page of stories, unless the query changed since this result came or the
     * last page added none (the result then ends where its page started).
     */
    private void loadMore() {
        SearchViewModel2 viewModel = viewModelRef.get();
        Resource<ArticlesSearchResult> result = viewModel != null ? viewModel.searchRepository.searchResultsLiveData.getValue() : null;
        if (result instanceof Resource.Success && isCurrentResult(result.getData())
                && (result.getData().getStartOffset() == 0 || result.getData().getItems().size() > result.getData().getStartOffset())) {
            viewModel.loadMoreArticles();
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        holder.unbind();
    }

    /** Lets go of what the row holds when the list leaves the screen. */
    public void releaseViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).unbind();
        }
    }

    /** Set while the observers rebuild the rows. */
    public boolean isLoading;
    /** No more pages of stories remain. */
    public boolean isLoadingEnd;

    /** The rows (the same list as mData). */
    public LinkedList<ListItem> getAdapterItems() {
        return mData;
    }

    /** The rows for these search results: each result item is a row of its own. */
    public List<ListItem> buildItems(List<? extends ListItem> items) {
        return new ArrayList<>(items);
    }

    /** The stories of the view model's current articles result, or none. */
    public List<ListItem> getArticles() {
        SearchViewModel2 viewModel = viewModelRef.get();
        Resource<ArticlesSearchResult> result = viewModel != null ? viewModel.searchRepository.searchResultsLiveData.getValue() : null;
        ArticlesSearchResult data = result != null ? result.getData() : null;
        return data != null && data.getItems() != null ? data.getItems() : new ArrayList<>();
    }

    /** Whether every row is a header (no stories, no placeholders). */
    public boolean hasOnlyHeaders() {
        for (ListItem row : mData) {
            if (!(row instanceof ListEntry)) {
                return false;
            }
        }
        return true;
    }

    /** Drops the stories and placeholder rows; the section rows at the top stay. */
    public void resetItems() {
        int size = mData.size();
        if (size > headerCount) {
            mData.subList(headerCount, size).clear();
            notifyItemRangeRemoved(headerCount, size - headerCount);
        }
    }

    /** Takes the stories header out of the all-results list. */
    public void removeLoadStories() {
        for (int i = 0; i < mData.size(); i++) {
            if (isHeader(mData.get(i), SearchResultType.SearchType.SEARCH_STORIES)) {
                mData.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** Whether the result answers the article search asked for last (late answers are dropped). */
    public boolean isCurrentResult(ArticlesSearchResult result) {
        SearchViewModel2 viewModel = viewModelRef.get();
        search.SearchRequest request = viewModel != null ? viewModel.searchRepository.pendingRequest : null;
        return request != null && java.util.Objects.equals(result.getQuery(), request.params.getQuery());
    }

    public boolean startsWithPublications() {
        return !mData.isEmpty() && isHeader(mData.getFirst(), SearchResultType.SearchType.SEARCH_PUBLICATIONS);
    }

    public boolean isBooksHeader(Object row) {
        return isHeader(row, SearchResultType.SearchType.SEARCH_BOOKS);
    }

    public boolean isInterestsHeader(Object row) {
        return isHeader(row, SearchResultType.SearchType.SEARCH_INTERESTS);
    }

    /** The row under the books header (the books carousel, a loading row until it fills). */
    public boolean isBooksCarouselItem(Object row) {
        return row instanceof ListEntry && ((ListEntry) row).item instanceof SearchResultsArticlesView.LoadingItem;
    }

    /** The row under the interests header (the see-all row). */
    public boolean isInterestsCarouselItem(Object row) {
        return row instanceof ListEntry && ((ListEntry) row).item instanceof SearchResultsArticlesView.SeeAllItem;
    }

    public void removePublicationsSection() {
        removeSection(SearchResultType.SearchType.SEARCH_PUBLICATIONS);
    }

    public void removeBooksSection() {
        removeSection(SearchResultType.SearchType.SEARCH_BOOKS);
    }

    public void removeInterestsSection() {
        removeSection(SearchResultType.SearchType.SEARCH_INTERESTS);
    }

    /** In the all-results list, puts the stories header under the sections once. */
    public void addLoadStories() {
        if (!nested) {
            return;
        }
        for (ListItem row : mData) {
            if (isHeader(row, SearchResultType.SearchType.SEARCH_STORIES)) {
                return;
            }
        }
        mData.add(headerCount, new ListEntry(new SearchResultType(SearchResultType.SearchType.SEARCH_STORIES)));
        notifyItemInserted(headerCount);
    }

    /** The section rows at the top (headers and the rows under them). */
    public int headerCount() {
        return headerCount;
    }

    /** Shows the stories header when there are stories to follow it, and takes it away when there are none. */
    public void updateItems(boolean hasStories) {
        if (hasStories) {
            addLoadStories();
        } else {
            removeLoadStories();
        }
    }

    /** Puts the stories header under the sections (in the all-results list, once). */
    public void addStoriesHeader() {
        addLoadStories();
    }

    /** Removes a section's header and the row under it from the top rows. */
    private void removeSection(SearchResultType.SearchType type) {
        for (int i = 0; i < headerCount; i++) {
            if (isHeader(mData.get(i), type)) {
                int count = i + 1 < headerCount ? 2 : 1;
                for (int k = 0; k < count; k++) {
                    mData.remove(i);
                }
                headerCount -= count;
                notifyItemRangeRemoved(i, count);
                return;
            }
        }
    }

    private static boolean isHeader(Object row, SearchResultType.SearchType type) {
        return row instanceof ListEntry && ((ListEntry) row).item instanceof SearchResultType
                && ((SearchResultType) ((ListEntry) row).item).type == type;
    }
}
