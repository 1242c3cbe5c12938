/*
 * Holds handlers for several asynchronous pipelines behind one class: settings migration, trial
 * offers, book loading, publication search, billing product lookups, analytics and dialogs. The
 * one-argument apply and onDialogAction switch on kind. Every other method casts owner and
 * argument to one fixed pair of types. Each handler combines its callback input, from a stream,
 * task or dialog, with the two captured values. Every instance must therefore be created with the
 * owner and argument pair that its registered interface expects.
 */
package app.dispatch8;

import android.content.Context;
import android.content.Intent;

import app.analytics.AnalyticsTracker;
import app.books.BookRepository;
import app.catalog.PublicationsSearchModel;
import app.core.LoadState;
import app.core.Subscription;
import app.dialogs.ActionDialog;
import app.downloads.PublicationUpdater;
import app.events.DefaultValueMapper;
import app.links.Article;
import app.menus.ActionPopup;
import app.migration.MigrationMode;
import app.migration.Migrator;
import app.migration.PublicationsMigration;
import app.migration.SettingsMigration;
import app.model.Newspaper;
import app.mylibrary.MyLibraryBookItem;
import app.newspapers.NewspaperRepository;
import app.popups.Dialogs;
import app.search.SearchItem;
import app.trial.TrialOfferLoader;

import bo.app.h4_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.appboy.AppboyUser;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;

import h7.e;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

/**
 * Shared callback holding two captured values; {@code kind} selects the handler for methods with several uses.
 */
public final class TaskCallback implements e, h7.c_2, io.reactivex.functions.BiConsumer, io.reactivex.functions.BiFunction, ProductDetailsResponseListener, Dialogs.ActionListener, io.reactivex.functions.Function {
    public final Object argument;
    public final int kind;
    public final Object owner;

    public TaskCallback(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Completable g;
        // Kinds 0 to 2 each return a stream for the caller to chain. Any other kind builds a
        // finished search result from a page of publications.
        switch (kind) {
            case 0: {
                String fromString = (String) owner;
                SettingsMigration this$0 = (SettingsMigration) argument;
                Migrator migrator = (Migrator) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromString, "$fromString");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(migrator, "it");
                // Runs the migrator from the captured source string to the settings destination.
                // onErrorComplete turns a failed migration into plain completion, so one failing
                // migrator does not end the chain.
                g = migrator.migrate(fromString, this$0.getDestination());
                Objects.requireNonNull(g);
                return g.onErrorComplete();
            }
            case 1: {
                TrialOfferLoader this$02 = (TrialOfferLoader) owner;
                Service service = (Service) argument;
                TrialEligibilityResponse response = (TrialEligibilityResponse) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "$service");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                // A promo code is passed only for an eligible response. For example, an ineligible
                // response that still carries a code loads the offer with null.
                return this$02.loadOffer(service, response.eligible ? response.promoCode : null);
            }
            case 2: {
                BookRepository this$03 = (BookRepository) owner;
                MyLibraryBookItem myLibraryBookItem = (MyLibraryBookItem) argument;
                // The Unit input only triggers the load; the loaded book is then mapped through
                // DefaultValueMapper.
                Unit it = (Unit) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$03, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myLibraryBookItem, "$myLibraryBookItem");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                io.reactivex.Single book = this$03.loadBook(myLibraryBookItem.bookId, false);
                DefaultValueMapper mapper = DefaultValueMapper.INSTANCE;
                return new io.reactivex.internal.operators.single.SingleMap<>(book, mapper);
            }
            default: {
                // Appends newly found newspapers to the current list. Each search item's cid is
                // looked up in the repository, misses are skipped, and a newspaper already in
                // currentList is not added again.
                List currentList = (List) owner;
                PublicationsSearchModel this$04 = (PublicationsSearchModel) argument;
                List publications = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$04, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publications, "publications");
                ArrayList arrayList = new ArrayList();
                Iterator it2 = publications.iterator();
                // The outer loop runs only once: the inner loop drains the iterator, and the
                // return ends the method.
                while (true) {
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        Newspaper newspaper = ((NewspaperRepository) this$04.repository.getValue())
                                .findNewspaper(null, ((SearchItem) next).cid);
                        if (newspaper != null) {
                            arrayList.add(newspaper);
                        }
                    }
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : arrayList) {
                        // contains relies on Newspaper equality. For example, currentList [A, B]
                        // with found newspapers [B, C] gives [A, B, C].
                        if (!currentList.contains((Newspaper) obj2)) {
                            arrayList2.add(obj2);
                        }
                    }
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.addAll(currentList);
                    arrayList3.addAll(arrayList2);
                    // The result is a Loaded state holding the merged list with the false flag.
                    // Its three list fields are empty and its last two values are null.
                    return new PublicationsSearchResult(this$04.query, new LoadState.Loaded(arrayList3, false),
                            kotlin.collections.EmptyList.INSTANCE, kotlin.collections.EmptyList.INSTANCE, kotlin.collections.EmptyList.INSTANCE, null, null);
                }
            }
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List list) {
        // Fills the captured map with each returned product keyed by its product id. A product
        // with an id already in the map replaces the earlier entry.
        io.reactivex.SingleEmitter this_emitSkuDetailsIfComplete = (io.reactivex.SingleEmitter) owner;
        Map skuInfoList = (Map) argument;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_emitSkuDetailsIfComplete, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(skuInfoList, "$skuInfoList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "<anonymous parameter 0>");
        for (ProductDetails product : (List<ProductDetails>) list) {
            String productId = product.getProductId();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(productId, "product.productId");
            skuInfoList.put(productId, product);
        }
        ((io.reactivex.SingleEmitter) this_emitSkuDetailsIfComplete).onSuccess(skuInfoList);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        PublicationsMigration this$0 = (PublicationsMigration) owner;
        Service to = (Service) argument;
        List fromPublications = (List) obj;
        List toPublications = (List) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(to, "$to");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromPublications, "fromPublications");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toPublications, "toPublications");
        MigrationMode mode = this$0.mode;
        // Overwrite starts an update for every destination publication and keeps fromPublications.
        // Merge keeps fromPublications unchanged. Any other mode replaces it with kotlin.collections.EmptyList.INSTANCE.
        switch (mode) {
            case Overwrite:
                for (String id : (Iterable<String>) toPublications) {
                    // Each update is started with a bare subscribe and is not awaited, so the
                    // merged list is returned while updates may still be running.
                    new PublicationUpdater(6).update(to, id, false).subscribe();
                }
                break;
            case Merge:
                break;
            default:
                fromPublications = kotlin.collections.EmptyList.INSTANCE;
                break;
        }
        return fromPublications;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        AnalyticsTracker this$0 = (AnalyticsTracker) owner;
        AppboyUser it = (AppboyUser) argument;
        Subscription subscription = (Subscription) obj;
        Throwable error = (Throwable) obj2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$it");
        // Attributes are set only for a non-null subscription. With null, the user is left
        // unchanged whatever the error holds.
        if (subscription != null) {
            it.setCustomUserAttribute("SubscriptionName", subscription.name);
            it.setCustomUserAttribute("SubscriptionType", subscription.type);
        }
    }

    @Override
    public final void onDialogAction(int i) {
        // Kind 5 switches the toolbar filter to title sort. Any other kind closes the action
        // dialog and opens the captured article through the dialog's listener.
        switch (kind) {
            case 5: {
                PublicationsListToolbar this$0 = (PublicationsListToolbar) owner;
                NewspaperFilter filter = (NewspaperFilter) argument;
                int i2 = PublicationsListToolbar.DEFAULT_SORT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "$filter");
                ActionPopup sortPopup = this$0.sortPopup;
                // A missing sort popup is tolerated; the sort change still goes ahead.
                if (sortPopup != null) {
                    sortPopup.dismiss();
                }
                // The filter is changed in place before applyFilter. The same object, already
                // sorted by Title, then reaches the details listener if one is set.
                filter.setSort(NewspaperFilter.SortType.Title);
                this$0.applyFilter(filter);
                PublicationsListToolbar.DetailsListener detailsListener = this$0.getDetailsListener();
                if (detailsListener != null) {
                    detailsListener.onFilterChanged(filter);
                    return;
                }
                return;
            }
            default: {
                ActionDialog this$02 = (ActionDialog) owner;
                Article article = (Article) argument;
                int i3 = ActionDialog.DEFAULT_THEME;
                this$02.dismiss();
                this$02.listener.openArticle(article);
                return;
            }
        }
    }

    @Override
    public final void k(h7.g_2 task) {
        // Forwards the completed task with the captured Intent to a static handler on ra.h_2.
        ra.h_2.a((ra.h_2) owner, (Intent) argument, task);
    }

    @Override
    public final void onSuccess(Object obj) {
        h4_2.b((Context) owner, (List) argument, (Void) obj);
    }
}
