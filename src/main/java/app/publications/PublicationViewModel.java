/*
 * Drives one publication page: it resolves which title to show, subscribes to the event and data
 * streams for it, and publishes the results through MutableLiveData fields the page observes.
 * loadInitial either uses publicationId or asks for the latest issue dates, and the first result's
 * cid leads into loadPublication. loadPublication wires RxBus listeners, bundle packages, the
 * latest-issues subject, a background task and billing, then builds pendingRequest with
 * prepareOrder and publishes it. pendingRequest is the shared order state read by download,
 * toggleDownload, updateSubscribed, publishIssueState and requiresSubscription, so those post
 * nothing or skip their order-based rules until prepareOrder has run. Subscriptions go into
 * disposables and pageLoader observes currentService forever; onCleared undoes both.
 */
package app.publications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.dispatch3.ActionDispatcher;
import app.callbacks.MultiCallbackListener;
import app.callbacks.SubscriptionManager;
import app.callbacks.TimedLabel;
import bus.RxBus;
import app.cache.LruCache2;
import app.dispatch.CallbackDispatcher;
import app.dispatch.CallbackRouter;
import app.dispatch.TaskRunnable3;
import catalog.NewspaperFilters;
import app.catalog.Publication;
import app.combine.CombineFunctions;
import config.AppConfig;
import app.core.OrderHelper;
import app.core.Resource;
import app.core.ResourceProvider;
import app.core.ServiceCache;
import app.core.SubscriptionState;
import app.di.AppComponent3;
import downloads.DownloadManager;
import events.ResponseMeta;
import app.events.ServerResponse;
import events.ServiceChange;
import events.ServiceRecord;
import app.fallbacks.ErrorFallbacks;
import app.handlers.LatestIssuesObserver;
import index.IssueIndex;
import app.issues.IssueDatesLoader;
import catalog2.LatestIssuesRepository;
import app.mapping.CatalogResultMapper;
import app.matching.PackageMatcher;
import app.observers.PublicationVM;
import app.packages.SubscriptionPackage;
import catalog.CatalogRepository;
import app.services.ServiceRequests;
import app.api.ResponseMapper;
import app.api.SubscriptionApi;
import app.splash.DeferredAction;
import app.trial.TrialCallbacks;
import app.util.CatalogExtensions;
import app.zip.Zippers;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileConsumer;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileFunctions;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.publications.model.FavoriteStatus;
import com.evsanor.pressreader.android.publications.model.HubItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import timber.log.Timber;

/**
 * ViewModel for publication page
 */
public final class PublicationViewModel extends ViewModel {

    /**
     * Optional page arguments; while this is null, getPreferredService looks up a null service
     * name.
     */
    public PublicationViewModel.PublicationDetails details;
    /**
     * Id of the title on screen, set by setCid or onLatestIssueDates. It is the key for
     * loadPublication and loadIssues, and one of the access cids in requiresSubscription.
     */
    public String publicationId;
    public String title;
    /**
     * Search text; isEmptyFilter treats null and empty alike.
     */
    public String query;

    public final ServiceCache serviceManager;
    public final SubscriptionManager bundleRepository;
    public final ResourceProvider resourcesManager;
    public final AppConfig appConfiguration;

    public final MutableLiveData<Service> currentService = new MutableLiveData<>();
    public final boolean canSubscribe = true;
    public final boolean canDownload = true;

    public final MutableLiveData<Publication> currentIssue = new MutableLiveData<>();
    /**
     * State of the title's issues: Loading from construction until LatestIssuesRefresh or
     * LatestIssuesUpdate posts a Success with the list.
     */
    public final MutableLiveData<Resource<List<Publication>>> issuesState;

    public final MutableLiveData<List<HubItem.Newspaper>> newspapers = new MutableLiveData<>();
    public final MutableLiveData<List<HubItem.Newspaper>> supplementNewspapers = new MutableLiveData<>();

    public final MutableLiveData<Boolean> isSubscribed = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isDownloadFinished = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isSubscribeVisible = new MutableLiveData<Boolean>();
    /** The auto-download switch: the pending order's auto-download flag. */
    public final MutableLiveData<Boolean> showSubscriptionsLiveData = new MutableLiveData<>();
    public final MutableLiveData<FavoriteStatus> favoriteStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFavorite = new MutableLiveData<>(false);

    public final MutableLiveData<String> downloadMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();

    /**
     * Order state of the last prepared issue, replaced whole by each prepareOrder call; null until
     * the first one.
     */
    public OrderHelper.OrderState pendingRequest;
    public IssueIndex issueLoader;
    /**
     * Read once, when getLatestIssuesRepository first builds the repository; changing it
     * afterwards does not resize that window.
     */
    public Date lastIssueDate;

    public PublicationVM pageLoader;

    /**
     * Lower bound, in days, for the latest-issues repository window.
     */
    public final int minDays = 31;

    /**
     * Holds the subscriptions made by loadPublication, loadIssues and refreshSubscription.
     * onCleared clears it, which disposes each one.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final LruCache2 issueCache = new LruCache2(6);

    /**
     * While true, requiresSubscription always returns false.
     */
    public boolean loading;

    /**
     * Catalog taken from the app component once, at construction, and used by loadIssues.
     */
    public CatalogRepository catalog = AppComponent3.getInstance().catalogRepository();

    public final AppConfig.ThemeConfig themeConfig;
    /**
     * Latest-issue states posted by onIssuesLoaded; starts at Loading.
     */
    public final MutableLiveData<Resource<List<Publication>>> latestIssues;
    /**
     * Only the subscription of the most recent refreshBundles call lives here, because each call
     * clears it first.
     */
    public final CompositeDisposable mIssuesDisposables = new CompositeDisposable();
    /**
     * Disposed in onCleared when set.
     */
    public io.reactivex.internal.observers.EmptyCompletableObserver mIssuesDisposable;
    /**
     * Observed by the billing component in loadPublication when billing is enabled; billing is
     * released in onCleared under the same flag.
     */
    public final BillingManager eventHandler = new BillingManager(this);
    /**
     * Set to true by LatestIssuesRefresh and LatestIssuesUpdate just before they post the list.
     */
    public AtomicBoolean isIssuesReady = new AtomicBoolean(false);

    /**
     * Assigned by loadPublication only when a service is found, and subscribed in that same call.
     */
    public BehaviorSubject<Resource<List<Publication>>> latestIssuesSubject;
    /**
     * Builds the repository on first use through IssueCountSupplier, so its size reflects
     * lastIssueDate at that moment.
     */
    public final Lazy<LatestIssuesRepository> issueCountLazy = LazyKt.lazy(new IssueCountSupplier(this));

    /**
     * When true, loadRelatedNewspapers returns an empty list without asking the catalog.
     */
    public final boolean isReadOnly;

    public PublicationViewModel(SubscriptionManager bundleRepository, ResourceProvider resourcesManager,
                                AppConfig appConfiguration, ServiceCache serviceManager) {
        this.bundleRepository = bundleRepository;
        this.resourcesManager = resourcesManager;
        this.appConfiguration = appConfiguration;
        this.serviceManager = serviceManager;
        // details has no initializer, so it is still null here and both fields start as null;
        // setCid or onLatestIssueDates fill in the id later.
        publicationId = details != null ? details.cid : null;
        title = details != null ? details.title : null;
        query = "";
        issuesState = new MutableLiveData<>();
        // Starts the page in the loading state. postValue delivers on the main thread later, so
        // getValue can still return null right after construction.
        issuesState.postValue(new Resource.Loading<>());
        themeConfig = appConfiguration.features.theme;

        latestIssues = new MutableLiveData<>();
        latestIssues.postValue(new Resource.Loading<>());

        // True only when the reader is enabled and its mode is not None. readerEnabled false gives
        // false, enabled with ReaderMode.None gives false, and enabled with any other mode gives
        // true.
        isReadOnly = !AppComponent3.getInstance().getConfig().features.readerEnabled || AppComponent3.getInstance().getConfig().features.readerMode == AppConfig.ReaderMode.None ? false : true;
    }

    @Override
    public final void onCleared() {
        if (pageLoader != null) {
            // observeForever is not tied to a lifecycle, so the observer is removed by hand;
            // otherwise currentService would keep calling it and keep this view model reachable.
            currentService.removeObserver(pageLoader);
        }
        disposables.clear();
        if (AppComponent3.getInstance().getConfig().billing.enabled) AppComponent3.getInstance().billing().release();
        // If the repository was never built, this call builds it first and then disposes it.
        getLatestIssuesRepository().dispose();
        if (mIssuesDisposable != null) {
            DisposableHelper.dispose(mIssuesDisposable);
        }
    }

    /**
     * Looks up the service named in details; with no details, the lookup gets a null name.
     */
    public final Service getPreferredService() {
        return serviceManager.getService(details != null ? details.preferredServiceName : null);
    }

    /**
     * Falls back to the session's current service when there is no preferred one. The result can
     * still be null, which loadPublication checks before using it.
     */
    public final Service getService() {
        Service service = getPreferredService();
        if (service == null) {
            service = app.session.ServiceProvider.getCurrentService();
        }
        return service;
    }

    /**
     * Rebuilds pendingRequest for the given issue code, which serves as both issueCode and cid.
     */
    public final void prepareOrder(String issueCode) {
        OrderHelper.OrderState request = new OrderHelper.OrderState();
        request.issueCode = issueCode;
        request.cid = issueCode;

        Service service = currentService.getValue();
        // A service already posted to currentService wins over the preferred or session service.
        if (service == null) {
            service = getService();
        }

        request.service = service;
        // Requires a non-null service here, since its subscriptionState is read with no null
        // check.
        SubscriptionState serviceDetails = service.subscriptionState;

        if (serviceDetails == null) {
            // When the service has no cached subscription state, SubscriptionApi builds one from
            // it.
            request.serviceDetails = SubscriptionApi.createState(service);
        } else {
            request.serviceDetails = serviceDetails;
        }

        // hasIssue is true when a downloaded copy of this issue exists for the chosen service;
        // publishIssueState posts it to isSubscribed.
        request.hasIssue = DownloadManager.findDownloaded(request.issueCode, request.service) != null;
        pendingRequest = request;
    }

    /**
     * Wires every source for one issue code. Each call adds its subscriptions to disposables next
     * to those of earlier calls, and all of them end together in onCleared.
     */
    public final void loadPublication(String issueCode) {
        // On the first call, getLatestIssuesRepository builds the repository here.
        issueLoader = new IssueIndex(issueCode, getLatestIssuesRepository());

        Service service = getService();
        if (service != null) {
            // The service and issue code together select the stream the repository returns.
            latestIssuesSubject = getLatestIssuesRepository().latestIssues(new Pair<>(service, issueCode));
        }


        // Bus events are observed on the main thread, and every subscription goes into disposables
        // so onCleared() ends them together.
        disposables.add(RxBus.instance.listen(ResponseMeta.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(this, issueCode, 17)));
        disposables.add(RxBus.instance.listen(OrderHelper.OrderEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackRouter(this, 27)));
        disposables.add(RxBus.instance.listen(ServiceChange.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new TrialCallbacks(this, issueCode, 9)));
        disposables.add(RxBus.instance.listen(ServiceRecord.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ActionDispatcher(this, issueCode, 6)));
        disposables.add(RxBus.instance.listen(ServerResponse.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiCallbackListener(this, issueCode, 6)));

        // There is no observeOn here, so package updates reach HubResultConsumer on whatever
        // thread packages emits on.
        disposables.add(bundleRepository.packages.subscribe(new HubResultConsumer(this, 0)));
        // A BehaviorSubject hands a new subscriber its latest value at once, if it has one, and
        // later values follow on the main thread.
        disposables.add(latestIssuesSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new LatestIssuesObserver(this, 1)));

        // The TaskRunnable3 work runs on Schedulers.computation() and DeferredAction runs on the main thread.
        // The observer is added to disposables, so clearing cancels a pending run.
        Completable completable = new io.reactivex.internal.operators.completable.CompletableFromAction(new TaskRunnable3(this, 4)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        io.reactivex.internal.observers.CallbackCompletableObserver completableObserver = new io.reactivex.internal.observers.CallbackCompletableObserver(new DeferredAction(this, issueCode, 2));
        completable.subscribe(completableObserver);
        disposables.add(completableObserver);

        // Billing events are observed only when billing is enabled in the config.
        if (AppComponent3.getInstance().getConfig().billing.enabled) {
            disposables.add(AppComponent3.getInstance().billing().observe(eventHandler));
        }

        // The order is prepared before publishIssueState, which posts its hasIssue to
        // isSubscribed.
        prepareOrder(issueCode);

        publishIssueState();

        // onCleared() hands this same pageLoader back to currentService, so the field has to keep the
        // instance registered here.
        Ref.ObjectRef<Service> serviceRef = new Ref.ObjectRef<>();
        // The service is captured once, at this point, for the observer.
        serviceRef.element = getService();
        pageLoader = new PublicationVM(serviceRef, issueCode, this, 1);
        currentService.observeForever(pageLoader);
    }

    // True when none of the access rules below covers the current issue.
    public final boolean requiresSubscription() {
        // Stays null when no order has been prepared, which turns off every rule below that reads
        // it.
        SubscriptionState ss = null;

        if (pendingRequest != null) {
            ss = pendingRequest.serviceDetails;
        }

        // An enabled subscribe button in the config is enough on its own to make the method return
        // false.
        boolean isSubscribeButtonEnabled = appConfiguration.features.subscribeButtonEnabled;
        Publication issue = this.currentIssue.getValue();
        boolean isFreeIssue = issue != null && issue.free;
        // Holds whether the subscription state reports access; when true, no subscription is
        // required.
        boolean requireSubscription = ss != null && ss.hasAccess();
        // Needs an active state with at least one issue left; issuesLeft 0 gives false.
        boolean onlineIssue = ss != null && ss.active && ss.issuesLeft > 0;

        // Cids checked against bundles and packages: the title's id, plus, for an edition with an
        // originalCid, that cid in front. For example, an edition with originalCid A shown under
        // publicationId B gives [A, B].
        List<String> accessCids = new ArrayList<>();
        if (publicationId != null) {
            accessCids.add(publicationId);
        }

        Publication currentIssue = this.currentIssue.getValue();
        if (currentIssue != null && currentIssue.isEdition() && currentIssue.originalCid != null) {
            accessCids.add(0, currentIssue.originalCid);
        }

        // The BooleanRef keeps the result across the loop; once a label matches, later labels skip
        // the lookup.
        Ref.BooleanRef productInBundle = new Ref.BooleanRef();

        if (ss != null && ss.issues != null) {
            for (TimedLabel label : ss.issues) {
                if (!productInBundle.element) {
                    // Bundles are read again for each label; with no bundle data, the label counts
                    // as no match.
                    Resource<List<Bundle>> bundles = bundleRepository.bundles.getValue();
                    boolean found;
                    List<Bundle> bundleList = bundles != null ? bundles.getData() : null;
                    if (bundleList != null) {
                        List<Bundle> matching = new ArrayList<>();
                        for (Bundle bundle : bundleList) {
                            // Only bundles whose id equals label.label are checked for the access
                            // cids.
                            if (Intrinsics.areEqual(bundle.id, label.label)) {
                                matching.add(bundle);
                            }
                        }
                        found = CatalogExtensions.containsAnyCid(matching, accessCids, true);
                    } else {
                        found = false;
                    }
                    productInBundle.element = found;
                }
            }
        }

        Resource<List<SubscriptionPackage>> packages = bundleRepository.packages.getValue();
        List<SubscriptionPackage> packageList;
        boolean packageInList;
        if (packages != null && (packageList = packages.getData()) != null) {
            // Packages are checked against the access cids by PackageMatcher together with the
            // current bundle data; with no package data the result is false.
            packageInList = PackageMatcher.containsAnyCid(packageList, accessCids, true, (List) CatalogExtensions.getDataOrNull(bundleRepository.bundles.getValue()));
        } else {
            packageInList = false;
        }

        boolean isTitleInList;
        // Selective bundles and the label bundles are looked at only when no package matched; the
        // end result is true if any of the three matched.
        if (!packageInList) {
            Resource<List<Bundle>> selectiveBundles = bundleRepository.selectiveBundles.getValue();
            List<Bundle> selectiveList;
            boolean selectiveBundleRequest;
            if (selectiveBundles != null && (selectiveList = selectiveBundles.getData()) != null) {
                selectiveBundleRequest = CatalogExtensions.containsAnyCid(selectiveList, accessCids, true);
            } else {
                selectiveBundleRequest = false;
            }
            isTitleInList = selectiveBundleRequest || productInBundle.element;
        } else {
            isTitleInList = true;
        }

        boolean allAccessRequired = ss != null && ss.allAccess;
        // Any non-empty login link in the config counts; the link must be non-null, since its
        // length is read.
        boolean directLinkLogin = appConfiguration.features.loginLink.length() > 0;

        // Any one true condition returns false, and the method returns true only when all eight
        // are false; for example, a free issue never requires a subscription.
        boolean ignoreRules = isSubscribeButtonEnabled || loading || isFreeIssue || requireSubscription
                || onlineIssue || isTitleInList || allAccessRequired || directLinkLogin;

        return !ignoreRules;
    }

    /**
     * Builds a catalog query for the editions or supplements of an issue and maps the result to
     * hub items.
     */
    public final Single<List<HubItem.Newspaper>> loadRelatedNewspapers(Publication issue, NewspaperSection section) {
        if (isReadOnly) {
            return (Single) Single.just(EmptyList.INSTANCE);
        }

        NewspaperFilter filter = NewspaperFilters.createDefault();

        boolean shouldGroupByCountry;

        // Each section sets a different relation on the filter; default runs only for a section
        // without a case here, and it throws.
        switch (section) {
            case REGIONAL_EDITIONS:
                filter.editionsOf = issue;
                // Regional editions are grouped by country in the hub items; supplements are not.
                shouldGroupByCountry = true;
                break;
            case SUPPLEMENTS:
                filter.supplementsOf = issue;
                shouldGroupByCountry = false;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // The filter gets the issue's own service only when the issue names one and the service
        // manager knows it; otherwise the default filter's service stays.
        if (issue.getServiceName() != null) {
            Service service = AppComponent3.getInstance().getServiceManager().getService(issue.getServiceName());
            if (service != null) {
                filter.setService(service);
            }
        }

        filter.related = true;
        // Sorts by configured order when sorting.byOrder is set, otherwise by rate.
        filter.setSort(appConfiguration.sorting.byOrder ? NewspaperFilter.SortType.Order : NewspaperFilter.SortType.Rate);

        // The catalog comes from the app component on each call, not from the catalog field.
        Single catalogRequest = AppComponent3.getInstance().catalogRepository().loadNewspapers(filter);

        // CatalogResultMapper maps the raw result first, then it is turned into hub items with the
        // grouping flag.
        SingleMap mapped = new SingleMap<>(catalogRequest, new CatalogResultMapper(this, 9));
        SingleMap hubItems = new SingleMap<>(mapped, new NewspapersToHubItems(shouldGroupByCountry));
        // Errors are replaced through ErrorFallbacks.EMPTY_LIST, so the Single ends with a value
        // instead of an error.
        return new SingleOnErrorReturn<>(hubItems, ErrorFallbacks.EMPTY_LIST, null);
    }

    public final void refreshBundles(Function0<Unit> callback) {
        try {
            // Ends the previous refresh's subscription, so an older callback cannot fire after a
            // newer request.
            mIssuesDisposables.clear();
            Ref.ObjectRef<Function0<Unit>> callbackRef = new Ref.ObjectRef<>();
            callbackRef.element = callback;
            this.bundleRepository.refresh();
            SubscriptionManager repository = this.bundleRepository;
            // combineLatest emits only after both packages and selectiveBundles have emitted at
            // least once, then again on each later emission of either, so ProfileConsumer can be
            // called more than once.
            mIssuesDisposables.add(Observable.combineLatest(repository.packages, repository.selectiveBundles, CombineFunctions.LATEST)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProfileConsumer(callbackRef, 8)));
        } catch (Exception e) {
            // A failure while starting the refresh is logged and the callback runs straight away,
            // so the caller still gets its continuation.
            Timber.e(e);
            callback.invoke();
        }
    }

    /**
     * Loads the title's issues together with the service's answer for the same id and passes the
     * pair to CallbackDispatcher.
     */
    public final void loadIssues(String publicationId) {
        Single issueStream = catalog.loadIssues(publicationId);
        Single cidStream = ServiceRequests.load(getService(), publicationId);

        SingleMap mappedCids = new SingleMap<>(cidStream, ProfileFunctions.MAPPER);
        // ResponseMapper.ON_ERROR maps errors of the service request, so only a catalog failure
        // fails the zip; zip waits for both results.
        Single combined = Single.zip(issueStream, new SingleOnErrorReturn<>(mappedCids, ResponseMapper.ON_ERROR, null), Zippers.COMBINE);
        io.reactivex.internal.observers.BiConsumerSingleObserver observer = new io.reactivex.internal.observers.BiConsumerSingleObserver<>(new CallbackDispatcher(this, publicationId, 5));
        combined.subscribe(observer);
        // Added to disposables so that onCleared cancels a load still in flight.
        disposables.add(observer);
    }

    /**
     * Only a Success with at least one item acts. Its first item's cid becomes publicationId and
     * the page loads for it; a null cid still clears publicationId but loads nothing. Loading,
     * errors or an empty list leave everything unchanged.
     */
    public final void onLatestIssueDates(Resource<List<Publication>> res) {
        if (res instanceof Resource.Success) {
            Resource.Success<List<Publication>> success = (Resource.Success<List<Publication>>) res;

            if (!success.data.isEmpty()) {
                publicationId = ((Publication) CollectionsKt.first(success.data)).cid;

                if (publicationId != null) {
                    loadPublication(publicationId);
                }
            }
        }
    }

    public final void loadInitial() {
        // unit marks that a title was already known; null means the latest issue dates must be
        // requested.
        Unit unit = null;

        String cid = publicationId;
        if (cid != null) {
            loadPublication(cid);
            unit = Unit.INSTANCE;
        }

        if (unit == null) {
            // With neither an id nor a session service, nothing is loaded.
            Service service = app.session.ServiceProvider.getCurrentService();
            if (service != null) {
                // Requests the latest issue dates of the current service, sorted by date, latest
                // only.
                NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.Mode.LatestIssueDates);

                filter.setSort(NewspaperFilter.SortType.Date);
                filter.setService(service);
                filter.applyMode(filter.mode);
                filter.serviceKey = service.getName();

                filter.latestOnly = true;

                Resource<List<Publication>> res = new IssueDatesLoader().load(filter, new IssueDatesCallback(this));
                // A non-null result is handled here at once through onLatestIssueDates.
                if (res != null) {
                    onLatestIssueDates(res);
                }
            }
        }
    }

    /**
     * A download starts only for a subscribed user with a prepared order. When not subscribed,
     * finished is posted at once; when subscribed but with no order, nothing is posted.
     */
    public final void download(boolean isSubscribed) {
        if (isSubscribed) {
            if (pendingRequest != null) {
                DownloadManager.download(pendingRequest.issueCode, false, true, true, pendingRequest.service, new DownloadManager.Listener() {
                    @Override
                    public final void onMessage(String message) {
                        // A null message is posted as an empty string, so this listener never
                        // sends null to observers.
                        downloadMessage.postValue(message == null ? "" : message);
                    }

                    @Override
                    public final void onComplete() {
                        isDownloadFinished.postValue(Boolean.TRUE);
                    }
                });
            }
        } else {
            isDownloadFinished.postValue(Boolean.TRUE);
        }
    }

    public final void updateSubscribed() {
        if (pendingRequest != null) {
            // Mirrors the pending order's auto-download flag; with no order nothing is posted.
            showSubscriptionsLiveData.postValue(pendingRequest.autoDownload);
        }
    }

    public final void publishIssueState() {
        if (pendingRequest != null) {
            // Posts whether the pending order's issue is already downloaded, through isSubscribed;
            // with no order nothing is posted.
            isSubscribed.postValue(pendingRequest.hasIssue);
        }
    }

    public final void refreshSubscription() {
        // The currently posted service is preferred; otherwise getService chooses.
        Service service = currentService.getValue();
        // ProfileConsumer receives the refreshed state; errors go to RxJava's missing-handler
        // default and completion does nothing.
        io.reactivex.internal.operators.maybe.MaybeCallbackObserver observer = new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(new ProfileConsumer(this, 7), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        SubscriptionApi.refreshState(service == null ? getService() : service).subscribe(observer);
        disposables.add(observer);
    }

    /** Sets the title the page shows (the title's cid). */
    public final void setCid(String cid) {
        this.publicationId = cid;
    }

    /** Loads the issues of the title set by setCid. */
    public final void loadIssues() {
        loadIssues(publicationId);
    }

    /** Loads the page (issues, bundles, order state) of the title set by setCid. */
    public final void loadDetails() {
        loadPublication(publicationId);
    }

    /** True when no search query narrows the page. */
    public final boolean isEmptyFilter() {
        return query == null || query.length() == 0;
    }

    /** Rebuilds the order state of cid after the server reported a change, and republishes it. */
    public final void checkSubscription(String cid) {
        prepareOrder(cid);
        publishIssueState();
    }

    /**
     * Chooses which relation loadRelatedNewspapers sets on its filter.
     */
    public enum NewspaperSection {
        SUPPLEMENTS,
        REGIONAL_EDITIONS
    }

    /**
     * Page arguments held as a value; equals, hashCode and toString cover every field except
     * available.
     */
    public static final class PublicationDetails {
        public final String cid;
        public final String title;
        public final String preferredServiceName;
        public final boolean isSubscribeButtonEnabled;
        public final boolean forceDownload;
        public final boolean editionMode;
        public final String date;
        /** The publication's issue can be opened straight from its header (false until known). */
        public boolean available;


        public PublicationDetails(String cid, String title, String preferredServiceName, boolean isSubscribeButtonEnabled, boolean forceDownload, boolean editionMode, String date) {
            this.cid = cid;
            this.title = title;
            this.preferredServiceName = preferredServiceName;
            this.isSubscribeButtonEnabled = isSubscribeButtonEnabled;
            this.forceDownload = forceDownload;
            this.editionMode = editionMode;
            this.date = date;
        }

        public String toString() {
            StringBuilder builder = (new StringBuilder("PublicationDetails(cid=")).append(this.cid);
            builder = builder.append(", title=").append(this.title).append(", preferredServiceName=").append(this.preferredServiceName).append(", isSubscribeButtonEnabled=").append(this.isSubscribeButtonEnabled).append(", forceDownload=").append(this.forceDownload).append(", editionMode=").append(this.editionMode).append(", date=").append(this.date).append(')');
            return builder.toString();
        }

        /**
         * Compares fields in declaration order and returns false at the first difference; strings
         * are compared null-safely through Intrinsics.areEqual.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (!(object instanceof PublicationDetails)) {
                return false;
            } else {
                PublicationDetails other = (PublicationDetails)object;
                if (!Intrinsics.areEqual(this.cid, other.cid)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.title, other.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.preferredServiceName, other.preferredServiceName)) {
                    return false;
                } else if (this.isSubscribeButtonEnabled != other.isSubscribeButtonEnabled) {
                    return false;
                } else if (this.forceDownload != other.forceDownload) {
                    return false;
                } else if (this.editionMode != other.editionMode) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.date, other.date);
                }
            }
        }

        public int hashCode() {
            int emptyHash = 0;
            // Combines fields with factor 31 in declaration order, with null strings counting 0
            // and booleans 1 or 0; when every field is null or false, the result is 0.
            int result = (this.cid == null ? 0 : this.cid.hashCode()) * 31 + (this.title == null ? 0 : this.title.hashCode());
            String text = this.preferredServiceName;
            int hash = text == null ? 0 : text.hashCode();
            result = (result*31 + hash)*31;
            // flag is already 0 or 1, so the check leaves bit unchanged.
            byte flag = (byte)(this.isSubscribeButtonEnabled ? 1 : 0);
            byte bit = flag;
            if (flag != 0) {
                bit = 1;
            }

            result = (result + bit) * 31;
            flag = (byte)(this.forceDownload ? 1 : 0);
            bit = flag;
            if (flag != 0) {
                bit = 1;
            }

            result = (result + bit) * 31;
            flag = (byte)(this.editionMode ? 1 : 0);
            bit = flag;
            if (flag != 0) {
                bit = 1;
            }

            result = (result + bit) * 31;
            text = this.date;
            hash = emptyHash;
            if (text != null) {
                hash = text.hashCode();
            }

            return result + hash;
        }
    }

    /**
     * The first call builds the repository through IssueCountSupplier; later calls return the same
     * instance.
     */
    public final LatestIssuesRepository getLatestIssuesRepository() {
        return this.issueCountLazy.getValue();
    }

    private static final class IssueCountSupplier extends Lambda implements Function0 {
        final PublicationViewModel viewModel;

        @Override
        public final Object invoke() {
            // Worked numbers: 40 days since the last issue gives 40 + 2 = 42; 10 days gives 12,
            // which is raised to 31; no date gives 31. Only whole days count, since the
            // millisecond difference goes through integer division.
            Date lastDate = this.viewModel.lastIssueDate;
            // Covers at least minDays, or the days since the last issue date plus two.
            return new LatestIssuesRepository(Math.max(this.viewModel.minDays, lastDate == null ? 31 : (int) (((new Date()).getTime() - lastDate.getTime()) / (1000*60*60*24)) + 2), 2);
        }

        IssueCountSupplier(PublicationViewModel viewModel) {
            super(0);
            this.viewModel = viewModel;
        }
    }


    /** An error to show once, such as a failed favourite toggle. */
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /** Posts whether the publication on screen is a favourite; nothing while none is shown. */
    public final void loadFavoriteStatus() {
        Publication publication = currentIssue.getValue();
        if (publication != null) {
            // A missing title is sent as an empty string.
            favoriteStatus.postValue(new FavoriteStatus(publication.isFavorite(), publication.title != null ? publication.title : "", false));
        }
    }

    /** A service went away: the order for issueCode is built again over the service now in use. */
    public final void onIssueDeleted(String issueCode) {
        // A null issue code leaves the pending order as it is.
        if (issueCode != null) {
            prepareOrder(issueCode);
        }
    }

    /** Publishes the pending order's issue and subscription state to the page. */
    public final void updateState() {
        publishIssueState();
        updateSubscribed();
    }

    /** Loads the page's issue list again. */
    public final void refreshList() {
        // With publicationId set, this runs loadPublication again, which adds a fresh set of
        // subscriptions.
        loadInitial();
    }

    /** The publication on screen under the name the publication loader posts it by (the same LiveData). */
    public final MutableLiveData<Publication> publication = currentIssue;

    /**
     * Sets the pending order's title for delivery with automatic download on or off; the switch
     * follows once the server has taken the change. Nothing happens without a pending order.
     */
    public final void toggleDownload(final boolean autoDownload) {
        // The request is captured here, so a later prepareOrder that replaces pendingRequest does
        // not change which order onComplete updates.
        final OrderHelper.OrderState request = pendingRequest;
        if (request == null) {
            return;
        }
        DownloadManager.download(request.issueCode, false, autoDownload, false, request.service, new DownloadManager.Listener() {
            @Override
            public void onMessage(String message) {
                // Null messages become empty strings, as in download.
                downloadMessage.postValue(message == null ? "" : message);
            }

            @Override
            public void onComplete() {
                // The order's flag changes only here, together with the switch.
                request.autoDownload = autoDownload;
                showSubscriptionsLiveData.postValue(autoDownload);
            }
        });
    }

    /** The supplements of the publication (the first list of the related-editions load), same LiveData as supplementNewspapers. */
    public final MutableLiveData issues = supplementNewspapers;

    /** The regional editions of the publication (the second list of that load), same LiveData as newspapers. */
    public final MutableLiveData cids = newspapers;

    /** Refreshes the bundles, then runs the update (at once when the refresh can't start). */
    public final void updateState(Function0<Unit> update) {
        refreshBundles(update);
    }

    /** Loads the publication's issues again, once its id is known. */
    public final void loadLatestIssues() {
        // Without an id nothing loads.
        if (publicationId != null) {
            loadIssues(publicationId);
        }
    }

    /** The favourite toggle request in flight, disposed when the user toggles again. */
    public io.reactivex.internal.observers.EmptyCompletableObserver issuesDisposable;

    /** The preferred service, or the current one when the publication names none (getService). */
    public final Service getServiceOrDefault() {
        return getService();
    }

    /** Publishes a state of the title's latest issues to latestIssues. */
    public final void onIssuesLoaded(Resource<List<Publication>> res) {
        // postValue works from any thread; if several values are posted before the main thread
        // runs, observers get only the last one.
        latestIssues.postValue(res);
    }

    /** loadRelatedNewspapers under the name the related-editions observer calls. */
    public final Single<List<HubItem.Newspaper>> getNewspapers(Publication issue, NewspaperSection section) {
        return loadRelatedNewspapers(issue, section);
    }

    /** prepareOrder under the name the service observer calls. */
    public final void prepareRequest(String issueCode) {
        prepareOrder(issueCode);
    }
}
