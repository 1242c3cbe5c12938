/*
 * Feeds search article results into the article list loader API by reading them from the search
 * view model's pendingUpdates LiveData instead of loading them itself. The view model and
 * lifecycle owner are held weakly, so once the view model is gone, reads give empty lists. The
 * constructor registers an observer on pendingUpdates and stopObserving removes it. loadMore makes
 * a fresh subject and asks the view model for more articles.
 */
package app.hub;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.collections.ArticleListLoader;
import app.core.Resource;
import items.ListItem;
import app.links.Article;
import app.dispatch6.ScreenObserver;
import app.publications.SearchViewModel2;

public final class SearchArticlesLoader extends ArticleListLoader {
    /**
     * Held weakly so the loader does not keep the view model alive; every access checks for null.
     */
    public final WeakReference<SearchViewModel2> viewModel;
    public final ScreenObserver observer;
    /**
     * Replaced on each loadMore call, which drops the previous subject.
     */
    public io.reactivex.subjects.PublishSubject<List<ListItem>> resultSubject;
    public boolean complete;

    public SearchArticlesLoader(Service service, WeakReference<LifecycleOwner> weakReference, WeakReference<SearchViewModel2> weakReference2) {
        super(service);
        this.viewModel = weakReference2;
        // Created before registration so that stopObserving can later remove this same instance.
        this.observer = new ScreenObserver(this, 5);
        // Observation starts only if both the owner and the view model still exist; otherwise the
        // observer is never attached.
        LifecycleOwner lifecycleOwner = weakReference.get();
        if (lifecycleOwner != null) {
            SearchViewModel2 searchViewModel = weakReference2.get();
            if (searchViewModel != null) {
                LiveData liveData = searchViewModel.pendingUpdates;
                if (liveData != null) {
                    liveData.observe(lifecycleOwner, this.observer);
                }
            }
        }
    }

    /**
     * Does nothing, since results change only through the view model's LiveData.
     */
    @Override
    public final void refresh() {
    }

    @Override
    public final boolean isComplete() {
        return this.complete;
    }

    /**
     * Walks from the view model to its LiveData, the current Resource and the search result, and
     * returns null as soon as any link is missing.
     */
    public final List<ListItem> getResultItems() {
        SearchViewModel2 searchViewModel = this.viewModel.get();
        if (searchViewModel != null) {
            LiveData liveData = searchViewModel.pendingUpdates;
            if (liveData != null) {
                Resource resource = (Resource) liveData.getValue();
                if (resource != null) {
                    ArticlesSearchResult articlesSearchResult = (ArticlesSearchResult) resource.getData();
                    if (articlesSearchResult != null) {
                        return articlesSearchResult.getItems();
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final List<ListItem> getItems() {
        List<ListItem> items = getResultItems();
        // Null becomes a new empty list, so callers never get null here.
        return items != null ? items : new ArrayList<>();
    }

    @Override
    public final List<Article> getArticles() {
        List<ListItem> items = getResultItems();
        // keeps only article cards and maps each to its article
        return items != null ? kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.filter(kotlin.collections.CollectionsKt.asSequence(items), ArticleItemPredicate.INSTANCE), ArticleItemMapper.INSTANCE)) : new ArrayList<>();
    }

    @Override
    public final String getListName() {
        return "search_article_list";
    }

    @Override
    public final void stopObserving() {
        SearchViewModel2 searchViewModel = this.viewModel.get();
        if (searchViewModel != null) {
            LiveData liveData = searchViewModel.pendingUpdates;
            if (liveData != null) {
                liveData.removeObserver(this.observer);
            }
        }
    }

    @Override
    public final io.reactivex.Observable<List<ListItem>> loadMore() {
        // A PublishSubject only passes on values pushed after a subscriber attaches, so callers
        // should subscribe before results arrive.
        io.reactivex.subjects.PublishSubject<List<ListItem>> subject = io.reactivex.subjects.PublishSubject.create();
        this.resultSubject = subject;
        SearchViewModel2 searchViewModel = this.viewModel.get();
        if (searchViewModel != null) {
            // If the view model is gone, the subject is still returned, but nothing in this method
            // pushes to it.
            searchViewModel.loadMoreArticles();
        }
        return subject;
    }
}
