/*
 * Runs background work as a Callable, with the branch chosen by kind. Kind 0 is built for
 * SubscriptionManager.loadBundles. It looks up catalog publications for the cids in the given
 * bundles, writes them into those same Bundle objects, and returns whether there was anything to
 * look up. ActionConsumer kind 0 receives that Boolean on the main thread. Kind 1 fills in missing
 * article images in a list of items and returns the separate result list it was given.
 */
package app.callbacks;

import app.links.Article;
import articles.ArticleImage;

import catalog.NewspaperFilters;
import app.catalog.Publication;
import catalog.ServiceState;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.core.catalog.bundles.NewspaperBundleInfo;

import app.di.AppComponent3;

import feed.LinkRelation;

import images.ImageUrls;

import items.ArticleCardItem;
import items.ListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;

public final class BundleLoadTask implements Callable {
    public final int kind;
    /**
     * The fields change meaning with kind. For kind 1, context is the LinkRelation, bundles are
     * the items to scan and owner is the list that is returned.
     */
    public final Object context;
    public final Object owner;
    public final List bundles;

    /**
     * Kind 0 runs on the computation scheduler set in loadBundles, so the blocking catalog call
     * below blocks a worker thread and not the main thread.
     */
    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    Service service = (Service) context;
                    SubscriptionManager manager = (SubscriptionManager) owner;
                    Iterable loadedBundles = bundles;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadedBundles, "$loadedBundles");
                    // A disabled service skips all work and yields FALSE, which ActionConsumer
                    // treats as nothing loaded.
                    if (!ServiceState.forService(service, false).isDisabled()) {
                        // Collect the cids of all bundles, then attach the catalog publications to them
                        LinkedHashMap map = new LinkedHashMap<>();
                        Iterator iterator = loadedBundles.iterator();
                        while (iterator.hasNext()) {
                            for (String cid : (ArrayList<String>) (ArrayList) ((Bundle) iterator.next()).getCids()) {
                                // The LinkedHashMap removes duplicate cids and keeps first-seen
                                // order. Example: bundle A with cids x and y, and bundle B with y
                                // and z, give the keys x, y, z, each mapped to null for now.
                                map.put(cid, null);
                            }
                        }
                        NewspaperFilter filter = NewspaperFilters.create();
                        filter.setService(service);
                        filter.cids = CollectionsKt.toList(map.keySet());
                        // blockingGet waits here for the catalog and throws if the lookup fails.
                        // That ends the Single through its error path.
                        for (Publication publication : AppComponent3.getInstance().getCatalog().getNewspapers(filter).blockingGet()) {
                            String cid = publication.cid;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cid, "it.cid");
                            // Replaces the null placeholder. A publication whose cid was not
                            // requested is still added as a new key.
                            map.put(cid, publication);
                        }
                        // Changes the passed Bundle and NewspaperBundleInfo objects in place,
                        // which the callers also keep in bundlesState.
                        for (Bundle bundle : (Iterable<Bundle>) loadedBundles) {
                            for (NewspaperBundleInfo info : (ArrayList<NewspaperBundleInfo>) bundle.newspapers) {
                                Publication publication = (Publication) map.get(info.cid);
                                // An info with no matching publication keeps its values. Date and
                                // title are replaced only when the publication has them, while
                                // availability is always overwritten on a match.
                                if (publication != null) {
                                    // Appends to the bundle's list. reloadPendingBundles starts a
                                    // load only while every bundle's publications list is empty.
                                    bundle.publications.add(publication);
                                    Date date = publication.issueDate;
                                    if (date != null) {
                                        info.date = date;
                                    }
                                    String title = publication.title;
                                    if (title != null) {
                                        info.title = title;
                                    }
                                    info.availability = publication.getAvailability();
                                }
                            }
                        }
                        // TRUE when at least one cid was collected, even if the catalog returned
                        // no publications. An empty bundle list, or bundles without cids, give
                        // FALSE.
                        if (!map.isEmpty()) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
            default:
                {
                    LinkRelation relation = (LinkRelation) context;
                    List items = bundles;
                    List result = (List) owner;
                    // A null relation throws NullPointerException before any item is touched.
                    Objects.requireNonNull(relation);
                    for (ListItem item : (List<ListItem>) items) {
                        if (item instanceof ArticleCardItem) {
                            Article article = ((ArticleCardItem) item).article;
                            // Only articles without an image are resolved. A found image is stored
                            // on the article, and its URL is preloaded through Glide with the
                            // application context.
                            if (article.image == null) {
                                ArticleImage image = relation.imageResolver.resolve(article);
                                if (image != null) {
                                    article.image = image;
                                    com.bumptech.glide.Glide.with(AppComponent3.getInstance().context).load(ImageUrls.urlFor(image)).preload();
                                }
                            }
                        }
                    }
                    // Returns the list given as result and not items. Items are changed only
                    // through the image fields of their articles.
                    return result;
                }
        }
    }

    public BundleLoadTask(Service service, SubscriptionManager manager, List list) {
        kind = 0;
        context = service;
        owner = manager;
        bundles = list;
    }

    /**
     * Kind 1 takes the items before the result list and stores the result in owner.
     */
    public BundleLoadTask(LinkRelation relation, List list, List result) {
        kind = 1;
        context = relation;
        bundles = list;
        owner = result;
    }
}
