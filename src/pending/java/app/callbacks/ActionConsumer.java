package app.callbacks;

import android.app.Activity;

import app.links.Article;
import app.links.Issue;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import layout.ArticlePreviewLayoutManager;

import listeners.ClickListener;

import pages.PageSet;

import catalog2.CatalogRepository;
import repositories.CatalogStore;

import resources.Resource;

import share.ArticleShare;

import app.feed.views.BookmarkPageSetViewHolder;

import wo.l_2;

/**
 * Handles one of five results chosen by kind. The four fields are cast differently for each kind.
 */
public final class ActionConsumer implements nn.e {
    public final int kind;
    public final Object owner;
    public final Object resource;
    public final Object data;
    public final Object extra;

    public ActionConsumer(Object owner, Object resource, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.resource = resource;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    SubscriptionManager manager = (SubscriptionManager) owner;
                    Resource state = (Resource) resource;
                    List loadedBundles = (List) data;
                    Service service = (Service) extra;
                    Boolean isLoaded = (Boolean) o;
                    xo.i_2.f(manager, "this$0");
                    xo.i_2.f(loadedBundles, "$loadedBundles");
                    xo.i_2.f(service, "$service");
                    // The result is used only if bundlesState still equals the state captured when
                    // loading started. After a service switch or reload the state differs, so a
                    // stale result is ignored.
                    if (xo.i_2.a(manager.bundlesState.u(), state)) {
                        manager.bundlesLoading = false;
                        xo.i_2.e(isLoaded, "isLoaded");
                        // FALSE retries only when a reload was requested while this load was
                        // running.
                        if (isLoaded) {
                            manager.bundlesState.c(new Resource.Success<>(loadedBundles, false));
                        } else if (manager.pendingReload) {
                            manager.loadBundles(service, loadedBundles);
                        }
                    }
                    return;
                }
            case 1:
                {
                    Activity activity = (Activity) owner;
                    Article article = (Article) resource;
                    Issue issue = (Issue) data;
                    ArticleShare.share(activity, article, issue, android.support.v4.media.c_2.e((String) extra, "\n\n", (String) o));
                    // Tracking runs after the share has been started.
                    ArticleShare.track(article, issue);
                    return;
                }
            case 2:
                {
                    Resource state = (Resource) resource;
                    CatalogRepository repository = (CatalogRepository) owner;
                    NewspaperFilter filter = (NewspaperFilter) data;
                    l_2 loadCompletion = (l_2) extra;
                    xo.i_2.f(state, "$resource");
                    xo.i_2.f(repository, "this$0");
                    xo.i_2.f(filter, "$filter");
                    xo.i_2.f(loadCompletion, "$loadCompletion");
                    // The failure is stored in the cache under the filter, so later lookups get
                    // the error, and then the caller is notified.
                    Resource.Error error = Resource.createError(state, "", false, null, false, 12, null);
                    repository.cache.put(filter, error);
                    loadCompletion.invoke(error);
                    return;
                }
            case 3:
                {
                    Resource state = (Resource) resource;
                    CatalogStore store = (CatalogStore) owner;
                    ko.h_2 key = (ko.h_2) data;
                    l_2 loadCompletion = (l_2) extra;
                    xo.i_2.f(state, "$resource");
                    xo.i_2.f(store, "this$0");
                    xo.i_2.f(key, "$key");
                    xo.i_2.f(loadCompletion, "$loadCompletion");
                    // Same as kind 2, keyed by the store's key and with the third argument set to
                    // true.
                    Resource.Error error = Resource.createError(state, "", true, null, false, 12, null);
                    store.cache.put(key, error);
                    loadCompletion.invoke(error);
                    return;
                }
            default:
                {
                    BookmarkPageSetViewHolder holder = (BookmarkPageSetViewHolder) owner;
                    PageSet pageSet = (PageSet) resource;
                    ClickListener listener = (ClickListener) data;
                    ArticlePreviewLayoutManager layoutManager = (ArticlePreviewLayoutManager) extra;
                    Throwable throwable = (Throwable) o;
                    xo.i_2.f(holder, "this$0");
                    xo.i_2.f(listener, "$listener");
                    xo.i_2.f(layoutManager, "$articlePreviewLayoutManager");
                    xo.i_2.f(throwable, "throwable");
                    // The error is logged and the page set is still shown.
                    pt.a_2.a.d(throwable);
                    xo.i_2.e(pageSet, "pageSet");
                    holder.showPageSet(pageSet, null, null, false, listener, layoutManager);
                    return;
                }
        }
    }

    /**
     * Same fields, with resource first in the signature. This constructor is used for the
     * cache-error kinds.
     */
    public ActionConsumer(Resource resource, Object owner, Object data, l_2 extra, int kind) {
        this.kind = kind;
        this.resource = resource;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }
}
