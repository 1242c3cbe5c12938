/*
 * Packs several RxJava Consumer callbacks into one class. The constructor stores up to three
 * captured objects plus a kind number, and accept() switches on kind, casts them to the types that
 * branch expects and handles the emitted value. Kinds 0, 1, 2 and 4 handle a Throwable: a purchase
 * failure, a cache load failure, a book-opening failure and a web request failure. Kind 3 ignores
 * its value and rebinds a library row. Any other kind takes a BookPagedResult and turns it into
 * the search view model's result state.
 */
package app.bundles;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.exception.BookCanNotBeOpenedOfflineException;
import com.evsanor.pressreader.android.core.catalog.books.exception.BookDownloadingLimitException;
import com.evsanor.pressreader.android.core.catalog.books.exception.PaidBookException;
import com.evsanor.pressreader.android.core.catalog.books.exception.RenewBookFailedException;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.catalog.books.model.PagedResultMetadata;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesCategoryDataResponse;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesCategoryResponse;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesLanguageDataResponse;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesLanguageResponse;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesResponse;
import com.evsanor.pressreader.android.oem.fragment.kym.KyMWebViewerLayout;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;

import app.books.ServiceCacheManager;
import app.catalog.Language;
import app.util.AppUtils;
import app.core.Resource;
import app.di.AppComponent3;
import dialogs.CloseClickListener;
import app.fragments.MyLibraryFragment;
import products.Product;
import app.publications.SearchResultState;
import app.publications.SearchViewModel;
import reader.open.BookLicenseManager;
import app.reader.navigation.ConfirmClickListener;
import app.callbacks2.DialogActionHandler;
import app.reader.navigation.DismissClickListener;
import app.feed.views.BaseViewHolder;
import web.WebRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    /**
     * Selects the branch in accept(). For example, BundleViewModel.startPurchase passes 0 for its
     * error path.
     */
    public final int kind;
    /**
     * owner, argument and extra are the captured values, and their meaning changes per kind. For
     * kind 0 they are the view model, the product and the model.
     */
    public final Object owner;
    public final Object argument;
    public final Object extra;

    public ResultConsumer(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final void accept(Object obj) {
        String str;
        switch(this.kind) {
            case 0:
                BundleViewModel bundleViewModel = (BundleViewModel) this.owner;
                Product product = (Product) this.argument;
                BundleViewModel.CompositeState compositeState = (BundleViewModel.CompositeState) this.extra;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(bundleViewModel, "this$0");
                Intrinsics.checkNotNullParameter(product, "$product");
                Intrinsics.checkNotNullParameter(compositeState, "$model");
                // Loading is cleared first. Because null is passed as the message, the dialog uses
                // the generic text, and its retry runnable is built from the same view model,
                // product and model.
                bundleViewModel.loadingLiveData.setValue(Boolean.FALSE);
                bundleViewModel.showError(null, new com.appboy.ui.c_2(bundleViewModel, product, compositeState, 1));
                return;
            case 1:
                ServiceCacheManager cacheManager = (ServiceCacheManager) this.owner;
                Service service = (Service) this.argument;
                io.reactivex.subjects.BehaviorSubject subject = (io.reactivex.subjects.BehaviorSubject) this.extra;
                Throwable th2 = (Throwable) obj;
                Intrinsics.checkNotNullParameter(cacheManager, "this$0");
                Intrinsics.checkNotNullParameter(service, "$service");
                Intrinsics.checkNotNullParameter(subject, "$subject");
                // The error is pushed to the subject only while the cache manager still holds an
                // entry for this service, so a service dropped in the meantime gets nothing. The
                // throwable is turned into an error result by AppUtils.toErrorResult with the
                // manager's context.
                if (cacheManager.cachesByService.containsKey(service)) {
                    Intrinsics.checkNotNullExpressionValue(th2, "it");
                    subject.onNext(AppUtils.toErrorResult(th2, cacheManager.context));
                }
                return;
            case 2:
                BookLicenseManager licenseManager = (BookLicenseManager) this.owner;
                Activity activity = (Activity) this.argument;
                RouterFragment routerFragment = (RouterFragment) this.extra;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(licenseManager, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                timber.log.Timber.Forest logTag = timber.log.Timber.Forest;
                Object[] objArr = new Object[1];

                // Timber logs the fixed text OpenBookHelper with the error message as its
                // argument; a null message is passed as an empty string.
                String str2 = error.getMessage();
                if (str2 != null) {
                    str = str2;
                } else {
                    str = "";
                }
                objArr[0] = str;
                logTag.e("OpenBookHelper", objArr);
                // The exception type picks the reaction. A paid book gets an OK-only dialog. A
                // failed renewal, or a book that cannot open offline, gets the license-expired
                // dialog with an extra button handled by DialogActionHandler kind 7 and the router
                // fragment. The download limit gets a message dialog plus a refresh of the books
                // repository's downloads. Anything else becomes a toast with the raw message.
                if (error instanceof PaidBookException) {
                    new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.books_paid_title)).setMessage(activity.getString(R.string.books_paid_message)).setPositiveButton(activity.getString(R.string.btn_ok), ConfirmClickListener.OK).show();
                } else if (error instanceof RenewBookFailedException ? true : error instanceof BookCanNotBeOpenedOfflineException) {
                    new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.books_license_expired_title)).setMessage(activity.getString(R.string.books_license_expired_message)).setPositiveButton(activity.getString(R.string.books_license_expired_button_open_map), new DialogActionHandler(routerFragment, 7)).setNegativeButton(activity.getString(R.string.btn_ok), DismissClickListener.DISMISS).show();
                } else if (error instanceof BookDownloadingLimitException) {
                    new AlertDialog.Builder(activity).setMessage(R.string.books_downloading_limit_message).setNegativeButton(activity.getString(R.string.btn_ok), CloseClickListener.CLOSE).show();
                    AppComponent3.getInstance().getBooksRepository().refreshDownloads();
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, error.getMessage(), 0).show();
                }
                return;
            case 3:
                RecyclerView recycler_view = (RecyclerView) this.owner;
                MyLibraryFragment.SectionsAdapter this_apply = (MyLibraryFragment.SectionsAdapter) this.argument;
                MyLibraryFragment libraryFragment = (MyLibraryFragment) this.extra;
                int index = MyLibraryFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(recycler_view, "$recycler_view");
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                // Only the row at adapter position 0 is rebound. When that row is not laid out, or
                // the fragment has no adapter yet, nothing happens.
                RecyclerView.ViewHolder viewHolder = recycler_view.findViewHolderForAdapterPosition(0);
                if (viewHolder != null && libraryFragment.adapter != null) {
                    libraryFragment.adapter.bindDownloadedHolder((BaseViewHolder) viewHolder);
                    return;
                }
                return;
            case 4:
                // All handling of this web request's failure is left to
                // KyMWebViewerLayout.handleError, which gets the layout, request and string
                // captured at construction.
                KyMWebViewerLayout.handleError((KyMWebViewerLayout) this.owner, (WebRequest) this.argument, (String) this.extra, (Throwable) obj);
                return;
            default:
                // Here owner is the query string, argument the previous result resource and extra
                // the search view model. The emitted value is one page of book results.
                String str3 = (String) this.owner;
                Resource resource = (Resource) this.argument;
                SearchViewModel searchViewModel = (SearchViewModel) this.extra;
                BookPagedResult result = (BookPagedResult) obj;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                int hasMore;
                // A non-null continuation token means more pages exist.
                if (result.continuationToken != null) {
                    hasMore = 1;
                } else {
                    hasMore = 0;
                }
                Iterable<Book> iterableA = result.getItems();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableA, 10));
                for (Book book : iterableA) {
                    arrayList.add(new HubItemView.Book(new HubItem.SingleBook(book)));
                }
                // The page's books become HubItemView.Book entries, and one Loader item is
                // appended when more pages exist. Three books with a token give 4 items ending in
                // the Loader; three books without a token give just the 3 books.
                List listQ1 = CollectionsKt.plus(arrayList, hasMore != 0 ? CollectionsKt.listOf(new HubItemView.Loader()) : EmptyList.INSTANCE);
                // Without a query the filters come from the response aggregates, otherwise the previous result's filters are reused.
                List languages;
                if (str3 == null) {
                    PagedResultMetadata pagedResultMetadata = result.metadata;
                    if (pagedResultMetadata != null) {
                        BookSearchAggregatesResponse bookSearchAggregatesResponse = pagedResultMetadata.aggregates;
                        if (bookSearchAggregatesResponse != null) {
                            List<BookSearchAggregatesLanguageResponse> list3 = bookSearchAggregatesResponse.languages;
                            // Missing metadata, missing aggregates, or a null or empty language
                            // list all yield EmptyList.INSTANCE.
                            if (list3 != null && !list3.isEmpty()) {
                                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                                for (BookSearchAggregatesLanguageResponse bookSearchAggregatesLanguageResponse : list3) {
                                    Object companion = Language.Companion;
                                    BookSearchAggregatesLanguageDataResponse bookSearchAggregatesLanguageDataResponse = bookSearchAggregatesLanguageResponse.data;
                                    // Each aggregate becomes a Language with its code and name,
                                    // and its count is set from the aggregate's count.
                                    String code = bookSearchAggregatesLanguageDataResponse.code;
                                    String name = bookSearchAggregatesLanguageDataResponse.name;
                                    int count = bookSearchAggregatesLanguageResponse.count;
                                    Language language = new Language(code, name);
                                    language.count = count;
                                    arrayList3.add(language);
                                }
                                languages = arrayList3;
                            } else {
                                languages = EmptyList.INSTANCE;
                            }
                        } else {
                            languages = EmptyList.INSTANCE;
                        }
                    } else {
                        languages = EmptyList.INSTANCE;
                    }
                } else {
                    // The previous filters count only when the resource is a Success with non-null
                    // data and a non-null list; any other state falls back to EmptyList.INSTANCE.
                    Resource.Success success = (Resource.Success) (!(resource instanceof Resource.Success) ? null : resource);
                    if (success != null) {
                        SearchResultState searchResultState2 = (SearchResultState) success.data;
                        if (searchResultState2 != null) {
                            List<Language> list4 = searchResultState2.languages;
                            if (list4 != null) {
                                languages = list4;
                            } else {
                                languages = EmptyList.INSTANCE;
                            }
                        } else {
                            languages = EmptyList.INSTANCE;
                        }
                    } else {
                        languages = EmptyList.INSTANCE;
                    }
                }
                List categories;
                if (str3 == null) {
                    PagedResultMetadata pagedResultMetadata2 = result.metadata;
                    BookSearchAggregatesResponse bookSearchAggregatesResponse2;
                    if (pagedResultMetadata2 != null && (bookSearchAggregatesResponse2 = pagedResultMetadata2.aggregates) != null) {
                        List<BookSearchAggregatesCategoryResponse> list = bookSearchAggregatesResponse2.categories;
                        // A null or empty category list gives EmptyList.INSTANCE, just as missing
                        // metadata or aggregates do.
                        if (list != null && !list.isEmpty()) {
                            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                            for (BookSearchAggregatesCategoryResponse categoryResponse : list) {
                                Integer categoryId = categoryResponse.data.id;
                                BookSearchAggregatesCategoryDataResponse categoryData = categoryResponse.data;
                                // Each category aggregate becomes a BookCategory carrying its id,
                                // name, slug and count.
                                arrayList2.add(new BookCategory(categoryId, categoryData.name, categoryData.slug, categoryResponse.count, null, 16, null));
                            }
                            categories = arrayList2;
                        } else {
                            categories = EmptyList.INSTANCE;
                        }
                    } else {
                        categories = EmptyList.INSTANCE;
                    }
                } else {
                    // Same reuse rule as for languages: a Success with data and a non-null
                    // category list, else EmptyList.INSTANCE.
                    Resource.Success previous = resource instanceof Resource.Success ? (Resource.Success) resource : null;
                    SearchResultState searchResultState;
                    if (previous == null || (searchResultState = (SearchResultState) previous.data) == null || (categories = searchResultState.categories) == null) {
                        categories = EmptyList.INSTANCE;
                    }
                }
                NewspaperFilter newspaperFilter = searchViewModel.filter;
                // Results are published only while the view model has a filter. With no filter
                // nothing is posted, but filterKey below is still updated.
                if (newspaperFilter != null) {
                    EmptyList emptyList = EmptyList.INSTANCE;
                    int itemCount;
                    // itemCount is 0 without a query, and with a query it is the size of this
                    // page's items; 20 books on the page give 20.
                    if (str3 == null) {
                        itemCount = 0;
                    } else {
                        itemCount = result.getItems().size();
                    }
                    // The state holds the view model's filter and the item list, with empty lists
                    // in the third and fourth slots. It then takes the chosen languages and
                    // categories, with nulls in the two remaining slots.
                    SearchResultState searchResultState3 = new SearchResultState(newspaperFilter, listQ1, emptyList, emptyList, languages, null, null, categories, itemCount);
                    // The result is posted as a Success through setValue, which LiveData allows
                    // only on the main thread.
                    searchViewModel.resultsLiveData.setValue(new Resource.Success<>(searchResultState3, false));
                }
                // filterKey takes each page's continuation token, so it becomes null once a page
                // arrives without one.
                searchViewModel.filterKey = result.continuationToken;
                return;
        }
    }
}
