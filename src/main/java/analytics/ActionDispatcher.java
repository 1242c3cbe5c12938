/*
 * Packs many small RxJava callbacks into one class: each instance holds an int kind and a target
 * object, and apply or accept switches on kind, casts target to the type that branch expects and
 * works on it with the incoming value. apply serves as a mapping step in a stream, turning
 * responses into configs, maps, URIs, product lists or sorted publications. accept serves as a
 * subscriber that reacts to service changes, errors, loaded data and refresh signals. A kind
 * number means unrelated things in the two methods, so an instance is only meaningful for the
 * method its creator wires it to, and kinds not matched fall into each method's default branch.
 */
package analytics;

import auth.ServiceAuthController;
import billing.BillingSubscriber;
import bookdb.BookStorage;
import books.BookEvents;
import books.BookItem;
import bookstore.BookstoreState;
import bookstore.BookstoreViewModel;
import bundles.BundleRepository;
import bus.RxBus;
import callbacks.ResultCallbacks;
import catalog.CatalogFragment;
import catalog.CatalogPresenter;
import collections.CollectionInfo;
import comments.CommentCallbacks;
import app.di.AppComponent3;
import dialogs.ActionDialog;
import reader.open.BookLicenseManager;
import errors.ErrorHandler;
import events.ItemEvent;
import events.ResponseEvent;
import events.ServiceChange;
import items.ListItem;
import app.catalog.CatalogFiltersKt;
import home.HomePagerFragment;
import app.publications.hub2.HubViewModel;
import app.billing.BillingService;
import app.billing.ProductQueryTask;
import util.IoUtils;
import issues.IssuesFragment;
import lists.ItemsAdapter;
import login.AutoLoginHandler;
import login.LoginMode;
import media.MediaPanel;
import mylibrary.MyLibraryBookItem;
import newspapers.NewspapersFragment;
import onboarding.OnboardingViewModel;
import pages.PageKey;
import pages.PageRenderer;
import parsing.ArticleItemParser;
import payment.PaymentViewModel;
import premium.PremiumProductInfo;
import presenters.PresenterCallbacks;
import publications.PublicationsPresenter;
import query.SearchArticleParams;
import app.reading.RadioPlayer;
import radio.RadioPlaylist;
import app.core.Resource;
import app.core.Holder;
import runnables.PageDispatchRunnable;
import app.newspapers.CatalogViewModel;
import search.SearchRepository;
import signin.SignInController;
import subscriptions.SubscriptionsViewModel;
import app.trial.TrialCallbacks;
import trial.TrialController;
import util.ErrorUtils;
import util.PendingActions;
import video.VideoUrlParser;
import app.library.BaseViewModel;
import session.ServiceHolder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileInfo;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileManager;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.core.catalog.books.exception.RenewBookFailedException;
import com.evsanor.pressreader.android.core.net.RequestBuilder;
import com.evsanor.pressreader.android.iap.IapProduct;
import com.evsanor.pressreader.android.pageslider.PageImageLoader;
import com.evsanor.pressreader.android.pageslider.PageSliderView;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchQuery;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;
import com.evsanor.pressreader.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.BaseCommentsThreadView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipFile;

import io.reactivex.Single;

import kotlin.collections.EmptyList;

public final class ActionDispatcher implements io.reactivex.functions.Function, io.reactivex.functions.Consumer {
    /**
     * Selects the branch: apply handles 0 to 9 and treats any other value as the service-holder
     * branch, while accept handles 0 to 28 and sends any other value to the error handler.
     */
    public final int kind;
    /**
     * The object the chosen branch casts and acts on; if its runtime type doesn't match what that
     * branch casts to, the call throws ClassCastException when a value arrives, not at
     * construction.
     */
    public final Object target;

    /**
     * Maps one upstream value to the result for this kind; some kinds ignore the value and return
     * something built from target alone.
     */
    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                // Ignores the incoming value: every emission is replaced by the same config
                // instance held as target.
                return (KymAnalyticsConfig) this.target;
            }
            case 1: {
                ProfileManager profileManager = (ProfileManager) this.target;
                ProfileInfo profileInfo = (ProfileInfo) object;
                // Only the profile's id and version are read; the load also uses the manager's own
                // source, and its result is returned as an Observable.
                return profileManager.loadProfile(profileInfo.id, profileInfo.version, profileManager.source).toObservable();
            }
            case 2: {
                // Pairs keys with responses by position: the i-th key in the set's iteration order
                // takes responses[i], so the array must be at least as long as the set and built
                // in that same order. With keys {"news","sport"} and two responses, "news" gets
                // the collections from responses[0] and "sport" those from responses[1].
                Set set = (Set) this.target;
                Object[] responses = (Object[]) object;
                HashMap hashMap = new HashMap<>(set.size());
                int i = 0;
                for (String str : (Set<String>) set) {
                    int i2 = i + 1;
                    // Each response must be a JSON object carrying a "collections" array; a
                    // missing key yields null here and the chained call throws, failing the whole
                    // mapping.
                    JsonArray array = ((JsonElement) responses[i]).getAsJsonObject().get("collections")
                            .getAsJsonArray();
                    // A HashSet per key, so collections that CollectionInfo's equals treats as the
                    // same collapse into one entry.
                    HashSet hashSet = new HashSet<>(array.size());
                    for (int j = 0; j < array.size(); j++) {
                        hashSet.add(new CollectionInfo(array.get(j).getAsJsonObject()));
                    }
                    hashMap.put(str, hashSet);
                    i = i2;
                }
                return hashMap;
            }
            case 3: {
                Uri.Builder builder = (Uri.Builder) this.target;
                Throwable throwable = (Throwable) object;
                // Error fallback: the throwable is logged and the builder's current URI is
                // returned, so the stream continues with a value instead of failing.
                timber.log.Timber.e(throwable);
                return builder.build();
            }
            case 4: {
                BillingService billingService = (BillingService) this.target;
                List inAppList = (List) object;
                // Sets the string "subs" on the parameter builder and hands the built parameters,
                // with the incoming list, to a ProductQueryTask; the task runs only when the
                // returned Single is subscribed.
                m3.l_2.a_2 paramsBuilder = new m3.l_2.a_2();
                paramsBuilder.a = "subs";
                m3.l_2 params = new m3.l_2(paramsBuilder);
                ProductQueryTask task = new ProductQueryTask(billingService, params, inAppList);
                return new io.reactivex.internal.operators.single.SingleCreate<>(task);
            }
            case 5: {
                License license = (License) this.target;
                // Ignores the input and wraps the held license with a null message.
                return new BookLicenseManager.LicenseeWithMessage(license, null);
            }
            case 6: {
                BookItem bookItem = (MyLibraryBookItem) this.target;
                // Marks the book as failed to renew and saves it before posting the event, then
                // returns an error Single, so the chain downstream fails with
                // RenewBookFailedException even though the flag is already stored.
                bookItem.renewFailed = true;
                BookStorage.save(bookItem);
                RxBus.instance.post(new BookEvents.RenewFailed());
                return Single.error(new RenewBookFailedException());
            }
            case 7: {
                SubscriptionsViewModel viewModel = (SubscriptionsViewModel) this.target;
                PremiumProductInfo productInfo = (PremiumProductInfo) object;
                // Ensures the offered product appears in the issues response's IAP list, mutating
                // that list in place, then passes productInfo on unchanged.
                List<IapProduct> iapProducts = viewModel.getIssuesResponse().iapProducts;
                boolean found = false;
                if (!iapProducts.isEmpty()) {
                    Iterator<IapProduct> iterator = iapProducts.iterator();
                    while (iterator.hasNext()) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(iterator.next().productId, productInfo.productId)) {
                            found = true;
                            break;
                        }
                    }
                }
                // When no product with the same id exists, a placeholder with empty strings and
                // false flags is appended, unless the id is null or empty. With ids ["a"], product
                // "b" is appended and product "a" adds nothing; an empty list always receives a
                // non-empty id.
                if (!found) {
                    String productId = productInfo.productId;
                    if (productId != null && productId.length() != 0) {
                        viewModel.getIssuesResponse().iapProducts
                                .add(new IapProduct("", productInfo.productId, false, false, false, "", ""));
                    }
                }
                return productInfo;
            }
            case 8: {
                catalog2.SearchViewModel repository = (catalog2.SearchViewModel) this.target;
                JsonElement response = (JsonElement) object;
                JsonObject jObject = response.getAsJsonObject();
                ArrayList items = new ArrayList<>();
                // The continuation token is read as an int into offset; when it is absent, offset
                // keeps its previous value.
                if (jObject.has("continuationToken")) {
                    repository.offset = jObject.get("continuationToken").getAsInt();
                }
                search.SearchRequest params = repository.pendingRequest;
                // The token list always starts with the query text, followed by every server token
                // with duplicates kept: query "tea" with queryTokens ["tea","teas"] gives
                // ["tea","tea","teas"].
                List tokens = kotlin.collections.CollectionsKt.mutableListOf(new String[]{params.params.getQuery()});
                if (jObject.has("queryTokens")) {
                    Iterable queryTokens = jObject.get("queryTokens").getAsJsonArray();
                    ArrayList tokenList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(queryTokens, 10));
                    for (JsonElement token : (Iterable<JsonElement>) queryTokens) {
                        tokenList.add(token.getAsString());
                    }
                    tokens.addAll(tokenList);
                }
                repository.pendingItems = (ArrayList) tokens;
                if (jObject.has("items")) {
                    JsonElement itemsElement = jObject.get("items");
                    // Only a non-empty array is parsed. Each element is parsed on its own, and a
                    // failure is logged under the SearchRepository tag and skipped, as are null
                    // results, so one bad item doesn't lose the page and the returned list may be
                    // empty.
                    if (itemsElement.isJsonArray() && itemsElement.getAsJsonArray().size() > 0) {
                        ArticleItemParser parser = new ArticleItemParser();
                        for (JsonElement element : itemsElement.getAsJsonArray()) {
                            try {
                                ListItem item = parser.parse(element.getAsJsonObject(), true);
                                if (item != null) {
                                    items.add(item);
                                }
                            } catch (Throwable throwable) {
                                timber.log.Timber.Forest tree = timber.log.Timber.Forest;
                                tree.tag("SearchRepository");
                                tree.w(throwable);
                            }
                        }
                    }
                }
                return items;
            }
            case 9: {
                NewspaperFilter newspaperFilter = (NewspaperFilter) this.target;
                List newspapersList = (List) object;
                // Sorts the incoming list by the held filter's sort order, passing an empty list
                // as the third argument.
                return CatalogFiltersKt.sortPublications(newspapersList, newspaperFilter.sort, EmptyList.INSTANCE);
            }
            default: {
                ServiceHolder holder = (ServiceHolder) this.target;
                ServiceChange serviceChange = (ServiceChange) object;
                // Reached by kind 10 and any kind not listed above: stores the new current service
                // on the holder and returns it, since an assignment evaluates to the assigned
                // value.
                return holder.service = serviceChange.current;
            }
        }
    }

    /**
     * Handles one emitted value for this kind; every branch works by side effect on target.
     */
    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                ServiceAuthController controller = (ServiceAuthController) this.target;
                ServiceChange serviceChange = (ServiceChange) object;
                Service service = serviceChange.current;
                // Only available services are passed on; a change to an unavailable service leaves
                // the controller as it was.
                if (service.isAvailable) {
                    controller.setService(service);
                }
                return;
            }
            case 1: {
                ItemsAdapter adapter = (ItemsAdapter) this.target;
                // Replaces the adapter's whole list with the emitted one before refreshing;
                // nothing is merged.
                adapter.items = (List) object;
                adapter.refresh();
                return;
            }
            case 2: {
                CatalogFragment fragment = (CatalogFragment) this.target;
                // The emitted value is ignored; any emission triggers a reload.
                fragment.reload();
                return;
            }
            case 3: {
                CatalogPresenter presenter = (CatalogPresenter) this.target;
                presenter.reload();
                return;
            }
            case 4: {
                TrialController controller = (TrialController) this.target;
                controller.refresh(false);
                return;
            }
            case 5: {
                MediaPanel panel = (MediaPanel) this.target;
                Boolean ready = (Boolean) object;
                // Creates the player once: only when ready is true and no player exists yet, so
                // later true values don't replace an existing player.
                if (ready && panel.player == null) {
                    panel.initPlayer();
                }
                return;
            }
            case 6:
                ((timber.log.Timber.Forest) this.target).e((Throwable) object);
                return;
            case 7: {
                SignInController controller = (SignInController) this.target;
                Service service = (Service) object;
                // The service is stored and progress hidden for every emission; the authorized
                // callback fires only when the service reports authorization.
                controller.service = service;
                controller.hideProgress();
                if (service.isAuthorized()) {
                    controller.notifyAuthorized(true, service);
                }
                return;
            }
            case 8: {
                PageRenderer renderer = (PageRenderer) this.target;
                int[] values = (int[]) object;
                // The emitted array must hold at least three ints, which are passed to render in
                // index order 0, 1, 2.
                renderer.render(values[0], values[1], values[2]);
                return;
            }
            case 9: {
                BundleRepository repository = (BundleRepository) this.target;
                ResponseEvent responseEvent = (ResponseEvent) object;
                // Only an existing cached subject for the key is updated, with a Success resource
                // whose flag is false; responses for keys with no cache are dropped.
                io.reactivex.subjects.BehaviorSubject subject = repository.findCache(responseEvent.key);
                if (subject != null) {
                    subject.onNext(new Resource.Success<>(responseEvent.value, false));
                }
                return;
            }
            case 10: {
                BaseViewModel viewModel = (BookstoreViewModel) this.target;
                viewModel.setState(BookstoreState.Loaded.INSTANCE);
                return;
            }
            case 11: {
                PublicationsPresenter presenter = (PublicationsPresenter) this.target;
                // Starts a fresh load with the work on the io scheduler and results observed on
                // the main thread, handled by PresenterCallbacks of kind 19; the emitted value is
                // ignored.
                presenter.load().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new PresenterCallbacks(presenter, 19));
                return;
            }
            case 12: {
                Dialog dialog = (AlertDialog) this.target;
                Throwable throwable = (Throwable) object;
                timber.log.Timber.e(throwable);
                // Logs the error before dismissing the dialog.
                dialog.dismiss();
                return;
            }
            case 13: {
                IssuesFragment fragment = (IssuesFragment) this.target;
                ItemEvent itemEvent = (ItemEvent) object;
                fragment.onItemSelected(itemEvent.value);
                return;
            }
            case 14: {
                HomePagerFragment fragment = (HomePagerFragment) this.target;
                androidx.viewpager.widget.PagerAdapter pagerAdapter = fragment.pagerAdapter;
                pagerAdapter.notifyDataSetChanged();
                return;
            }
            case 15: {
                PaymentViewModel viewModel = (PaymentViewModel) this.target;
                Throwable throwable = (Throwable) object;
                // Turns the error into a message using the view model's context; LiveData.setValue
                // must run on the main thread, so this consumer has to be called there.
                viewModel.errorMessage.setValue(ErrorUtils.getErrorMessage(throwable, viewModel.context));
                return;
            }
            case 16: {
                HubViewModel viewModel = (HubViewModel) this.target;
                androidx.fragment.app.l_2.h(viewModel.refreshLiveData);
                return;
            }
            case 17: {
                BillingSubscriber subscriber = (BillingSubscriber) this.target;
                subscriber.updateInventory();
                return;
            }
            case 18: {
                OnboardingViewModel viewModel = (OnboardingViewModel) this.target;
                // The flag is set before the subject emits, so subscribers reading completed in
                // their callback already see true.
                viewModel.completed = true;
                viewModel.completedSubject.onNext(Boolean.TRUE);
                return;
            }
            case 19: {
                AutoLoginHandler handler = (AutoLoginHandler) this.target;
                ServiceChange serviceChange = (ServiceChange) object;
                Service service = null;
                // Auto login needs a current service that is authorized, a non-null previous
                // service and the setting enabled; an emission without a previous service never
                // logs in.
                if (serviceChange != null) {
                    service = serviceChange.current;
                }
                if (service != null && service.isAuthorized() && serviceChange.previous != null
                        && AppComponent3.getInstance().getSettings().isAutoLoginEnabled()) {
                    handler.login(service, handler.context, LoginMode.DEFAULT);
                }
                return;
            }
            case 20: {
                PageImageLoader loader = (PageImageLoader) this.target;
                ZipFile zipFile = (ZipFile) object;
                // The previous archive is closed quietly before the new one replaces it.
                IoUtils.closeQuietly(loader.zipFile);
                loader.zipFile = zipFile;
                ArrayList list = new ArrayList<>();
                // Under the cache lock, a snapshot copy is walked so pending entries can be
                // removed from the live cache while iterating; the inner lock on the same object
                // is reentrant. Keys of removed pending entries are collected for redispatch.
                synchronized (loader.cache) {
                    androidx.collection.LruCache<PageKey, PageImageLoader.Entry> cache = loader.cache;
                    LinkedHashMap map;
                    synchronized (cache) {
                        map = new LinkedHashMap<>(cache.snapshot());
                    }
                    for (PageImageLoader.Entry entry : (Collection<PageImageLoader.Entry>) map.values()) {
                        if (entry.pending) {
                            list.add(entry.key);
                            loader.cache.remove(entry.key);
                        }
                    }
                }
                // The keys are posted to the slider's handler only when something was pending, so
                // that work runs on the handler's thread; this requires the loader to be a
                // SliderLoader, or the cast throws.
                if (!list.isEmpty()) {
                    PageSliderView.SliderLoader sliderLoader = (PageSliderView.SliderLoader) loader;
                    sliderLoader.this$0.handler.post(new PageDispatchRunnable(sliderLoader, list, 6));
                }
                return;
            }
            case 21: {
                SubscriptionsViewModel viewModel = (SubscriptionsViewModel) this.target;
                ServiceChange serviceChange = (ServiceChange) object;
                // Purchase visibility is set to the inverse of the subscription state, then
                // products are loaded for the service the change switched to.
                viewModel.purchaseVisible.setValue(!viewModel.isSubscribed());
                viewModel.loadProducts(serviceChange.current);
                return;
            }
            case 22: {
                catalog2.PublicationsSearchViewModel viewModel = (catalog2.PublicationsSearchViewModel) this.target;
                PublicationsSearchQuery query = (PublicationsSearchQuery) object;
                // Empty text clears the running search and the filter. Otherwise a search starts
                // only if the text or the sorting differs from the last one, so a repeated
                // identical query does nothing.
                if (query.getText().length() == 0) {
                    viewModel.disposeSearch();
                    viewModel.resetFilter();
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(viewModel.filter.query, query.getText())
                        || viewModel.sortingOption != query.getSorting()) {
                    // Sorting is stored before the service check, so it changes even when no
                    // service is found and no search runs.
                    viewModel.sortingOption = query.getSorting();
                    String text = query.getText();
                    Service service;
                    // The filter's first service wins; with none, the current service is used, and
                    // when both are missing nothing more happens.
                    if (!viewModel.filter.services.isEmpty()) {
                        service = viewModel.filter.services.get(0);
                    } else {
                        service = AppComponent3.getInstance().getServiceManager().getCurrentService();
                    }
                    if (service != null) {
                        // The filter is cloned and the copy edited, so the old filter object stays
                        // as it was while it is swapped out.
                        NewspaperFilter newspaperFilter = viewModel.filter.clone();
                        newspaperFilter.query = text;
                        newspaperFilter.setService(service);
                        viewModel.filter = newspaperFilter;
                        // The previous search is disposed before the new one starts, so a late
                        // result from it is not delivered.
                        viewModel.disposeSearch();
                        Object resource = null;
                        // If a result already exists, it is re-wrapped by Resource.cachedDefaults
                        // and posted before searching; with none, resource stays null and nothing
                        // is posted.
                        Resource<PublicationsSearchResult> current = viewModel.resultLiveData.getValue();
                        if (current != null) {
                            resource = Resource.cachedDefaults(current, null, false, 3, null);
                        }
                        if (resource != null) {
                            ((MutableLiveData) viewModel.resultLiveData).setValue(resource);
                        }
                        // Searches from offset 0 with the stored sorting, and a null text becomes
                        // an empty string. The response is mapped with the new filter and observed
                        // on the main thread, and both handlers receive the resource posted above,
                        // which may be null.
                        Single search = viewModel.searchRepository
                                .search(service, text == null ? "" : text, 0, viewModel.sortingOption);
                        TrialCallbacks mapper = new TrialCallbacks(newspaperFilter, viewModel, 3);
                        Single mapped = new io.reactivex.internal.operators.single.SingleMap<>(search, mapper).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                        TrialCallbacks onSuccess = new TrialCallbacks(viewModel, resource, 8);
                        ResultCallbacks onError = new ResultCallbacks(viewModel, resource, 4);
                        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                        mapped.subscribe(observer);
                        // The observer is kept so the next disposeSearch can cancel this request.
                        viewModel.searchDisposable = observer;
                    }
                }
                return;
            }
            case 23: {
                NewspapersFragment fragment = (NewspapersFragment) this.target;
                // The filter follows the current service and the search reruns with the existing
                // text; with no current service nothing changes.
                Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
                if (service != null) {
                    fragment.viewModel.filter.setService(service);
                    fragment.search(fragment.viewModel.filter.searchText);
                }
                return;
            }
            case 24: {
                RadioPlaylist playlist = (RadioPlaylist) this.target;
                List radioArticles = (List) object;
                // Appends every article, with no check for ones already in the playlist.
                playlist.radioArticles.addAll(radioArticles);
                return;
            }
            case 25: {
                RadioPlayer player = (RadioPlayer) this.target;
                Holder holder = (Holder) object;
                Object value = holder.value;
                // An empty holder emits nothing, so subscribers of artworkSubject only see
                // non-null bitmaps.
                if (value != null) {
                    player.artworkSubject.onNext((Bitmap) value);
                }
                return;
            }
            case 26: {
                ActionDialog dialog = (ActionDialog) this.target;
                ServiceChange serviceChange = (ServiceChange) object;
                Service previous = serviceChange.previous;
                // If the change replaced the dialog's own service, the dialog follows it to the
                // new one; otherwise it falls back to the provider's current service. Ids are
                // compared, not instances.
                if (previous != null && previous.id == dialog.service.id) {
                    dialog.service = serviceChange.current;
                } else {
                    dialog.service = app.session.ServiceProvider.getCurrentService();
                }
                // Then the actions queued for ServiceChange run here, each taken from the deque's
                // head and removed before it runs, so each runs at most once; an action queued
                // while draining runs in the same loop.
                PendingActions pendingActions = dialog.pendingActions;
                ArrayDeque deque = (ArrayDeque) ((Map) pendingActions.queues).get(ServiceChange.class);
                if (deque != null) {
                    while (!deque.isEmpty()) {
                        ((Runnable) deque.pop()).run();
                    }
                }
                return;
            }
            case 27: {
                AddCommentView view = (AddCommentView) this.target;
                String videoUrl = (String) object;
                // Sends the empty message to the view's handler before the request is built.
                view.handler.sendEmptyMessage(200004);
                io.reactivex.disposables.CompositeDisposable disposables = view.disposables;
                Service service = view.thread.service;
                // The video URL is parsed and its three parts go into the form body. Each value is
                // form-encoded, so "a b&c" becomes "a+b%26c", and a null part is written as
                // "null".
                q2.g_2 videoInfo = VideoUrlParser.parse(videoUrl);
                String body = String.format(Locale.US, "videoUrl=%s&videoId=%s&videoMetaType=%s&previewUrl=%s",
                        formEncode(videoUrl), formEncode((String) videoInfo.b), formEncode((String) videoInfo.a),
                        formEncode((String) videoInfo.c));
                // Posted to the social/addcommentvideo endpoint of the thread's service, with
                // results observed on the main thread; success receives the video URL.
                RequestBuilder request = new RequestBuilder(service, "social/addcommentvideo");
                request.contentType = "application/x-www-form-urlencoded; charset=UTF-8";
                request.body = body;
                Single single = request.post().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                ResultCallbacks onSuccess = new ResultCallbacks(view, videoUrl, 11);
                CommentCallbacks onError = new CommentCallbacks(view, 3);
                io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
                single.subscribe(observer);
                // Added to the view's disposables, so disposing them cancels a request still in
                // flight.
                disposables.add(observer);
                return;
            }
            case 28: {
                BaseCommentsThreadView view = (BaseCommentsThreadView) this.target;
                ServiceChange serviceChange = (ServiceChange) object;
                Service previous = serviceChange.previous;
                // Same rule as the dialog: follow the change only if it replaced this view's
                // service, else use the fallback service.
                if (previous != null && previous.id == view.service.id) {
                    view.setService(serviceChange.current);
                } else {
                    view.setService(AppComponent3.getInstance().getServiceManager().getFallbackService());
                }
                return;
            }
            default:
                ((ErrorHandler) this.target).onError((Throwable) object);
                return;
        }
    }

    /**
     * Arguments are target first and kind second, the reverse of the field order.
     */
    public ActionDispatcher(Object object, int n2) {
        this.kind = n2;
        this.target = object;
    }

    // Encodes a value for an application/x-www-form-urlencoded body; null is written as "null".
    private static String formEncode(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException exception) {
            // UTF-8 is a charset every Java platform must support, so this branch only satisfies
            // the checked exception; it would return the raw value.
            return value;
        }
    }
}
