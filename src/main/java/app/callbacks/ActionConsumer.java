/*
 * Packs several small RxJava callbacks into one class: the kind code picks the branch that accept
 * or onClick runs, and the four untyped fields are cast to that branch's types. accept serves five
 * cases. They are bundle-publication results for SubscriptionManager, article sharing, failed
 * catalog and latest-issue loads that are cached and reported, and a page-set bind after an error.
 * onClick serves only the bookmark page set menu. The two methods read kind on their own, so kind
 * 3 is a latest-issues failure in accept but the bookmark menu in onClick. All fields are final,
 * so each instance keeps one purpose.
 */
package app.callbacks;

import android.app.Activity;

import app.links.Article;
import app.links.Issue;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.List;

import layouts.AdapterContext;

import listeners.ClickListener;

import app.bookmarks.BookmarkPageSet;

import catalog2.CatalogRepository;
import catalog2.LatestIssuesRepository;

import app.core.Resource;

import share.ArticleShare;

import app.feed.views.BookmarkPageSetViewHolder;

import kotlin.jvm.functions.Function1;

public final class ActionConsumer implements io.reactivex.functions.Consumer, android.view.View.OnClickListener {
    /**
     * Values 0 to 3 pick a case in accept, and any other value reaches its default, which casts
     * owner to BookmarkPageSetViewHolder.
     */
    public final int kind;
    /**
     * owner, resource, data and extra hold the captured values, and their types depend on kind. A
     * value of the wrong type fails with ClassCastException only when accept or onClick runs.
     */
    public final Object owner;
    public final Object resource;
    public final Object data;
    public final Object extra;

    /**
     * SubscriptionManager.loadBundles uses this with kind 0: owner is the manager, resource is the
     * bundlesState value at launch, data is the bundle list and extra is the service.
     */
    public ActionConsumer(Object owner, Object resource, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.resource = resource;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Each case casts its fields, and checkNotNullParameter throws when a captured value it checks
     * is null. No case returns a value; all work is done by side effects on the captured objects.
     */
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
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadedBundles, "$loadedBundles");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
                    // Acts only when bundlesState's current value equals the state captured when
                    // loadBundles started. Otherwise the result is ignored and bundlesLoading is
                    // left as it is.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(manager.bundlesState.getValue(), state)) {
                        // Clearing this flag lets a later reloadPendingBundles start a load
                        // instead of only setting pendingReload.
                        manager.bundlesLoading = false;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(isLoaded, "isLoaded");
                        // isLoaded is BundleLoadTask's Boolean: true when the service was not
                        // disabled and the bundles listed at least one cid.
                        if (isLoaded) {
                            // The list is the same one BundleLoadTask filled in place with
                            // publications, now published as a Success.
                            manager.bundlesState.onNext(new Resource.Success<>(loadedBundles, false));
                        } else if (manager.pendingReload) {
                            // Nothing was loaded, but reloadPendingBundles asked for a reload
                            // during this load, so loading runs again with the same list and
                            // service.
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
                    // The share text passed on is built by c_2.e from the extra string, the "\n\n"
                    // separator and the emitted string.
                    ArticleShare.share(activity, article, issue, android.support.v4.media.c_2.e((String) extra, "\n\n", (String) o));
                    // Tracking runs only after the share call returns.
                    ArticleShare.trackShare(article, issue);
                    return;
                }
            case 2:
                {
                    Resource state = (Resource) resource;
                    CatalogRepository repository = (CatalogRepository) owner;
                    NewspaperFilter filter = (NewspaperFilter) data;
                    Function1 loadCompletion = (Function1) extra;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "$resource");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "$filter");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadCompletion, "$loadCompletion");
                    // Stores a Failure derived from the state with an empty message, so later
                    // reads of the catalog for this filter see the error. loadCompletion then gets
                    // the same object.
                    Resource.Failure error = Resource.createErrorDefaults(state, "", false, null, false, 12, null);
                    repository.catalogs.put(filter, error);
                    loadCompletion.invoke(error);
                    return;
                }
            case 3:
                {
                    Resource state = (Resource) resource;
                    LatestIssuesRepository store = (LatestIssuesRepository) owner;
                    kotlin.Pair key = (kotlin.Pair) data;
                    Function1 loadCompletion = (Function1) extra;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "$resource");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(store, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadCompletion, "$loadCompletion");
                    // Works like kind 2, but passes true as the third argument and caches under
                    // the Pair key in sectionIssueCache.
                    Resource.Failure error = Resource.createErrorDefaults(state, "", true, null, false, 12, null);
                    store.sectionIssueCache.put(key, error);
                    loadCompletion.invoke(error);
                    return;
                }
            default:
                {
                    BookmarkPageSetViewHolder holder = (BookmarkPageSetViewHolder) owner;
                    BookmarkPageSet pageSet = (BookmarkPageSet) resource;
                    ClickListener listener = (ClickListener) data;
                    AdapterContext layoutManager = (AdapterContext) extra;
                    Throwable throwable = (Throwable) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutManager, "$articlePreviewLayoutManager");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
                    // The error is only logged. The holder is still bound with the page set, with
                    // nulls for the two middle values and false, so the card is bound even when
                    // loading failed.
                    timber.log.Timber.e(throwable);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pageSet, "pageSet");
                    holder.bindPageSet(pageSet, null, null, false, listener, layoutManager);
                    return;
                }
        }
    }

    /**
     * The arguments come in a different order from the first constructor, with resource before
     * owner, so call sites must follow this order. kind is not fixed here.
     */
    public ActionConsumer(Resource resource, Object owner, Object data, Function1 extra, int kind) {
        this.kind = kind;
        this.resource = resource;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    /**
     * A click listener over the same fields (no extra). Kind 3: the menu button of a bookmarked
     * page set card (owner the feed's ClickListener, resource the BookmarkPageSet, data the holder).
     */
    public ActionConsumer(Object owner, Object resource, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.resource = resource;
        this.data = data;
        this.extra = null;
    }

    /**
     * Only kind 3 is handled. Any other kind throws IllegalStateException, so a consumer built for
     * accept must not be attached as a click listener.
     */
    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 3: {
                ClickListener listener = (ClickListener) owner;
                BookmarkPageSet pageSet = (BookmarkPageSet) resource;
                // The card's menu offers opening the issue at the set's first page.
                android.widget.PopupMenu popup = new android.widget.PopupMenu(view.getContext(), view);
                // The menu has a single item, so the item listener does not check which item was
                // picked.
                popup.getMenu().add(com.evsanor.laopinion.android.R.string.menu_issue_open);
                popup.setOnMenuItemClickListener(item -> {
                    // An empty set has no page to open. Returning true still consumes the click.
                    if (pageSet.pages.isEmpty()) {
                        return true;
                    }
                    pagesets.PageSetItem page = pageSet.pages.get(0);
                    com.evsanor.pressreader.android.mylibrary.NewspaperInfo info = new com.evsanor.pressreader.android.mylibrary.NewspaperInfo();
                    // The page's own cid wins, and the set's cid is used only when the page has
                    // none.
                    info.cid = page.cid != null ? page.cid : pageSet.cid;
                    info.edition = page.edition;
                    info.pageNumber = page.page;
                    try {
                        // Parsing holds the lock of the one shared static dateFormat, so
                        // concurrent users of that formatter do not interleave.
                        synchronized (pagesets.PageSetItem.dateFormat) {
                            // A null issueDate leaves info.issueDate null instead of failing.
                            info.issueDate = page.issueDate == null ? null : pagesets.PageSetItem.dateFormat.parse(page.issueDate);
                        }
                    } catch (java.text.ParseException e) {
                        // An unparseable date is logged and the open is abandoned, so
                        // onNewspaperClick is not called.
                        timber.log.Timber.e(e);
                        return true;
                    }
                    listener.onNewspaperClick(info);
                    return true;
                });
                popup.show();
                return;
            }
            default:
                throw new IllegalStateException("Unknown click kind " + kind);
        }
    }
}
