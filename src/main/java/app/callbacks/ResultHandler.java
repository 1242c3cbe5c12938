/*
 * Holds five unrelated RxJava success handlers, picked by kind, with target, owner and service
 * cast per branch. Kind 0 takes freshly fetched bundles for SubscriptionManager. Kind 1 publishes
 * a loaded SubscriptionState for ServiceCacheManager. Kind 2 shows a book license message before
 * going on. Kind 3 rebinds the first row of MyLibraryFragment. Any other kind merges search
 * interests into SearchViewModel2. The local result is shared: kind 2 stores the dialog in it, the
 * default stores the new Resource, and each checks it for null.
 */
package app.callbacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import reader.open.BookLicenseManager;
import reader.open.OpenBookDetailsCallback;

import bus.RxBus;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicenseMessage;

import app.books.InterestsCache;
import app.books.ServiceCacheManager;

import app.ui.dialog.DialogClickListener;

import events.CacheRefreshed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.fragments.MyLibraryFragment;

import kotlin.text.StringsKt;

import app.core.Resource;
import app.core.SubscriptionState;

import app.publications.SearchViewModel2;

import app.feed.views.BaseViewHolder;

public final class ResultHandler implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;
    public final Object owner;
    public final Object service;

    public ResultHandler(Object target, Object owner, Object service, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
        this.service = service;
    }

    /**
     * Every case returns without a value. A null kind-0 or kind-1 argument that
     * checkNotNullParameter checks throws before any state changes.
     */
    @Override
    public final void accept(Object o) {
        Object result = null;
        switch (kind) {
            case 0:
                {
                    Resource state = (Resource) target;
                    SubscriptionManager manager = (SubscriptionManager) owner;
                    Service currentService = (Service) service;
                    List loadedBundles = (List) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentService, "$service");
                    // Acts only when bundlesState still equals the state captured in
                    // checkServiceChange before the fetch. Otherwise the fetched list is dropped.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(state, manager.bundlesState.getValue())) {
                        // The order matters: the Cached value is emitted first, so the loadBundles
                        // call that follows captures it. ActionConsumer kind 0 later compares
                        // against it and replaces it with a Success.
                        manager.bundlesState.onNext(new Resource.Cached<>(loadedBundles, 2));
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadedBundles, "loadedBundles");
                        manager.loadBundles(currentService, loadedBundles);
                    }
                    return;
                }
            case 1:
                {
                    ServiceCacheManager repository = (ServiceCacheManager) target;
                    Service currentService = (Service) service;
                    io.reactivex.subjects.BehaviorSubject subject = (io.reactivex.subjects.BehaviorSubject) owner;
                    SubscriptionState state = (SubscriptionState) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentService, "$service");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subject, "$subject");
                    // Publishes only while the repository still holds a cache for this service. A
                    // CacheRefreshed event then goes out on RxBus after the subject has the new
                    // state.
                    if (repository.cachesByService.containsKey(currentService)) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(state, "it");
                        subject.onNext(new Resource.Success<>(state, false));
                        RxBus.instance.post(new CacheRefreshed());
                    }
                    return;
                }
            case 2:
                {
                    BookLicenseManager manager = (BookLicenseManager) target;
                    Context activity = (Activity) owner;
                    kotlin.jvm.functions.Function1 doOnMessageClose = (kotlin.jvm.functions.Function1) service;
                    BookLicenseManager.OpenBookDetails openBookDetails = (BookLicenseManager.OpenBookDetails) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doOnMessageClose, "$doOnMessageClose");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(openBookDetails, "openBookDetails");
                    // The callback is built first so that both the dialog path and the no-message
                    // path use the same one.
                    OpenBookDetailsCallback callback = new OpenBookDetailsCallback(doOnMessageClose, openBookDetails);
                    BookRenewLicenseMessage licenseMessage = openBookDetails.licenseWithMessage.message;
                    if (licenseMessage != null) {
                        String message = licenseMessage.message;
                        Map<String, String> messageParams = licenseMessage.messageParams;
                        if (messageParams != null) {
                            // Substitute the {key} placeholders of the message
                            for (Map.Entry<String, String> entry : messageParams.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                // Example: "Returned {n} books" with n mapped to 3 becomes
                                // "Returned 3 books". The match is case-sensitive and replaces
                                // every occurrence.
                                message = StringsKt.replace(message, "{" + key + "}", value, false);
                            }
                        }
                        // The callback is left to the positive button through DialogClickListener
                        // kind 1, and it does not run when the dialog shows.
                        result = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.books_returned_title))
                                .setMessage(message).setPositiveButton(activity.getString(R.string.btn_ok), new DialogClickListener(callback, 1))
                                .show();
                    }
                    // With no license message no dialog exists, and the callback runs right away.
                    if (result == null) {
                        callback.invoke();
                    }
                    return;
                }
            case 3:
                {
                    RecyclerView recyclerView = (RecyclerView) target;
                    MyLibraryFragment.SectionsAdapter adapter = (MyLibraryFragment.SectionsAdapter) owner;
                    MyLibraryFragment fragment = (MyLibraryFragment) service;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "$recycler_view");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "$this_apply");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Only the row at adapter position 0 is rebound, and only if it is laid out
                    // now. It is bound through the fragment's current adapter field and skipped
                    // when that field is null.
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    if (holder != null) {
                        MyLibraryFragment.SectionsAdapter sectionsAdapter = fragment.adapter;
                        if (sectionsAdapter != null) {
                            sectionsAdapter.bindDownloadedHolder((BaseViewHolder) holder);
                        }
                    }
                    return;
                }
            default:
                {
                    List currentInterests = (List) target;
                    InterestsCache interestRepository = (InterestsCache) owner;
                    SearchViewModel2 viewModel = (SearchViewModel2) service;
                    List newInterests = (List) o;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interestRepository, "$interestRepository");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    // Copies the current interests, or starts empty when there are none.
                    // mergeInterests then works on this copy with the new interests.
                    ArrayList merged = new ArrayList<>();
                    if (currentInterests != null) {
                        merged.addAll(currentInterests);
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newInterests, "newInterests");
                    interestRepository.mergeInterests(merged, newInterests);
                    MutableLiveData results = viewModel.articleSearchResults;
                    if ((Resource) results.getValue() != null) {
                        // result stays null, and null is set, when the LiveData held no value.
                        // Otherwise hasMore marks a full page. Example: with limit 20, 20 new
                        // interests give true and 12 give false.
                        boolean hasMore = newInterests.size() >= interestRepository.limit;
                        result = new Resource.Success<>(merged, hasMore);
                    }
                    results.setValue(result);
                    return;
                }
        }
    }

    /**
     * Kind 1 only: takes the service before the subject but stores the subject in owner, where
     * case 1 reads it.
     */
    public ResultHandler(ServiceCacheManager target, Service service, io.reactivex.subjects.BehaviorSubject owner) {
        kind = 1;
        this.target = target;
        this.service = service;
        this.owner = owner;
    }
}
