/*
 * Keeps latest-issue results per (service, CID string) key in BehaviorSubjects and per (service,
 * section) key in a plain cache, and starts the Rx chains that fill them. A CID-key load runs
 * ServiceTask, EmptyOrFilterMapper and IssuesLoadMapper, then ends in CatalogResultHandler or
 * MultiTypeErrorHandler, both of which get the key's subject. A section load runs AuthCallable and
 * CatalogFunction, then ends in LatestIssuesCallback or ActionConsumer. Finding a Cached value
 * makes getIssues and getSectionIssues set an end-reached flag instead of starting a request.
 */
package catalog2;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.CidFilter;
import com.evsanor.pressreader.android.publications.model.PubHubConfigurationKt;
import com.evsanor.pressreader.android.publications.model.Section;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.api.ServiceTask;
import books.QueryObserver;
import app.callbacks.ActionConsumer;
import app.catalog.Publication;
import app.combine.FilteredConsumer;
import app.combine.ItemMapper;
import app.di.AppComponent3;
import app.core.Holder;
import app.core.Resource;
import app.dispatch.MultiTypeErrorHandler;
import bus.RxBus;
import events.ServiceChange;
import events.ServiceRecord;
import app.auth2.AuthCallable;
import app.util.AppUtils;

/**
 * Holds issue state per (service, CID string) and per (service, section) in plain HashMaps.
 * Request chains switch to io.reactivex.android.schedulers.AndroidSchedulers.mainThread() before their callbacks touch them.
 */
public final class LatestIssuesRepository {
    /**
     * 31 whenever bit 1 of the constructor's second argument is set, as in the no-argument
     * constructor, otherwise the given value. loadAllIssuesIfNeeded compares loaded sizes against
     * it.
     */
    public final int pageSize;
    public final int pageSizeLimit;
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * One subject per key, created on demand with a Loading value. It stays until
     * removeUnavailableServices or clear drops it, so observers keep the same subject across
     * reloads.
     */
    public final HashMap<kotlin.Pair<Service, String>, io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>>> issueSubjects;
    /**
     * Set to true by getIssues when the key's subject holds a Cached value.
     */
    public final HashMap<kotlin.Pair<Service, String>, Boolean> endReached;
    /**
     * Section results. A Cached entry marks a request that getSectionIssues has already started.
     */
    public final HashMap<kotlin.Pair<Service, Section>, Resource<List<Publication>>> sectionIssueCache;
    /**
     * Set by getSectionIssues when a load is asked for while one is running. LatestIssuesCallback
     * clears it and loads again.
     */
    public final HashMap<kotlin.Pair<Service, Section>, Boolean> sectionEndReached;
    public final boolean pagingEnabled;
    /**
     * Resolves the catalog on first use. EmptyOrFilterMapper reads it.
     */
    public final kotlin.Lazy serviceLazy;
    /**
     * Read by IssuesLoadMapper as the end date for pages after the first.
     */
    public final HashMap<kotlin.Pair<Service, String>, Date> lastUpdateDates;

    public final io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>> issueSubject(kotlin.Pair<Service, String> key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>> s = this.issueSubjects.get(key);
        if (s == null) {
            // New subjects start as Loading, so a key never loaded still has a non-null value.
            s = io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Loading<>());
            this.issueSubjects.put(key, s);
        }
        return s;
    }

    /**
     * Returns the section's cached resource. An empty one (per AppUtils.isEmptyResult) is first
     * marked Cached and a request is started. An already Cached one only sets sectionEndReached.
     */
    public final Resource<List<Publication>> getSectionIssues(final kotlin.Pair<Service, Section> key, final kotlin.jvm.functions.Function1<? super Resource<List<Publication>>, kotlin.Unit> callback) {
        Resource<List<Publication>> cachedResult = sectionIssueCache.get(key);
        if (cachedResult instanceof Resource.Cached) {
            sectionEndReached.put(key, Boolean.TRUE);
        } else if (AppUtils.isEmptyResult(cachedResult)) {
            Resource<List<Publication>> cacheEntry = sectionIssueCache.get(key);
            if (cacheEntry == null) {
                // A key with no entry starts from Loading, so the Cached marker and the resource
                // restored on skip are never null.
                cacheEntry = new Resource.Loading<>();
            }
            final Resource<List<Publication>> initialResource = cacheEntry;
            final Service service = key.getFirst();
            // Marking the entry Cached before subscribing makes a second call during the request
            // take the first branch instead of starting another.
            sectionIssueCache.put(key, Resource.cachedDefaults(initialResource, null, false, 3, null));
            // The section filter is applied unless the section's CID filter is All.
            final boolean useSection = !(key.getSecond().getCidFilter() instanceof CidFilter.All);
            NewspaperFilter newspaperFilter = new NewspaperFilter(NewspaperFilter.Mode.All, "", PubHubConfigurationKt.toNewspaperFilterSortType(key.getSecond().getSort()), null, null, useSection, false, null, Collections.singletonList(key.getFirst()), -134250504);
            // A new sentinel per request. LatestIssuesCallback recognises it by reference.
            final ArrayList emptyCatalogResponse = new ArrayList<>();
            // Work runs on the computation scheduler and results return on the main thread, where
            // the callbacks touch the HashMaps.
            io.reactivex.Single request = new io.reactivex.internal.operators.single.SingleFlatMap<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new AuthCallable(service, 5)), new CatalogFunction(
                                    emptyCatalogResponse,
                                    this,
                                    newspaperFilter,
                                    1))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // Success goes to LatestIssuesCallback and errors go to ActionConsumer. Both receive
            // the pre-request resource and the caller's callback.
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new LatestIssuesCallback(
                                            this,
                                            key,
                                            emptyCatalogResponse,
                                            initialResource,
                                            callback
                                    ),
                                    new ActionConsumer(initialResource, this, key, callback, 3));
            request.subscribe(observer);
            compositeDisposable.add(observer);
            // Re-read so the caller gets the Cached marker, not the empty value read on entry.
            cachedResult = sectionIssueCache.get(key);
        }
        return cachedResult;
    }

    /**
     * Returns the key's current value. An empty value (per AppUtils.isEmptyResult) starts a
     * first-page load first. A Cached value only sets endReached.
     */
    public final Resource<List<Publication>> getIssues(kotlin.Pair<Service, String> key, kotlin.jvm.functions.Function1<? super Resource<List<Publication>>, kotlin.Unit> serviceProvider) {
        io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>> resultSubject = issueSubject(key);
        Resource<List<Publication>> current = resultSubject.getValue();

        if (current instanceof Resource.Cached) {
            endReached.put(key, true);
        } else {
            if (AppUtils.isEmptyResult(current)) {
                loadIssues(key, serviceProvider, true);
                // loadIssues has already pushed the cleared value, and that value is what gets
                // returned.
                current = resultSubject.getValue();
            }
        }
        return current;
    }

    /**
     * Starts a load with isFirstPage false, which uses the stored last update date and, for
     * several CIDs, leaves out the page size. Returns false while loading. Also returns false when
     * a success holds a size other than pageSize. Example: with pageSize 31, a success with 31
     * issues starts the load and one with 20 does not. Any other state, such as an error, also
     * starts it.
     */
    public final boolean loadAllIssuesIfNeeded(kotlin.Pair<Service, String> key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        Resource<List<Publication>> current = issueSubject(key).getValue();
        if (AppUtils.isLoadingResult(current)) {
            return false;
        }

        if (AppUtils.isSuccessResult(current)) {
            List<?> data = (List<?>) AppUtils.dataOrNull(current);
            // A success without data counts as size 0.
            int size = data != null ? data.size() : 0;
            if (size != this.pageSize) {
                return false;
            }
        }
        timber.log.Timber.Forest tag = timber.log.Timber.Forest;
        tag.tag("LatestIssuesRepository");
        tag.d("Loading all issues");
        loadIssues(key, ResultIgnorerA.instance, false);
        return true;
    }

    /**
     * Pushes the current value with its data cleared into the subject. It then runs ServiceTask,
     * EmptyOrFilterMapper and IssuesLoadMapper on the computation scheduler and delivers the
     * outcome on the main thread.
     */
    public final void loadIssues(kotlin.Pair<Service, String> key, kotlin.jvm.functions.Function1<? super Resource<List<Publication>>, kotlin.Unit> serviceProvider, boolean isFirstPage) {
        io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>> resultSubject = issueSubject(key);
        Resource<List<Publication>> current = resultSubject.getValue();
        Service service = key.getFirst();

        // Observers see the load begin through the cleared value, while the handlers get the
        // uncleared value kept in current.
        Resource<List<Publication>> nonDataResult = AppUtils.clearResultData(current);
        resultSubject.onNext(nonDataResult);
        List<String> cids = parseCids(key);

        // A single CID goes into the fifth argument and several go into the list argument.
        // Example: "a1,b2" gives null and [a1, b2], while "a1" gives "a1" and an empty list.
        NewspaperFilter filter = new NewspaperFilter(
            NewspaperFilter.Mode.All,
            "",
            NewspaperFilter.SortType.Date,
            null,
            cids.size() > 1 ? null : kotlin.collections.CollectionsKt.first(cids),
            false,
            true,
            cids.size() > 1 ? cids : kotlin.collections.EmptyList.INSTANCE,
            Collections.singletonList(key.getFirst()),
            -176168968
        );
        // A new sentinel per load, shared by reference with EmptyOrFilterMapper, IssuesLoadMapper
        // and CatalogResultHandler.
        final ArrayList emptyCatalogResponse = new ArrayList<>();

        io.reactivex.Single request = new io.reactivex.internal.operators.single.SingleFlatMap<>(new io.reactivex.internal.operators.single.SingleFlatMap<>(new io.reactivex.internal.operators.single.SingleFromCallable<>(new ServiceTask(service, 1)), new EmptyOrFilterMapper(
                                    emptyCatalogResponse,
                                    this,
                                    filter)),
                            new IssuesLoadMapper(emptyCatalogResponse, current, this, key, isFirstPage))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Success goes to CatalogResultHandler and errors to MultiTypeErrorHandler. Both get the
        // pre-load value and the subject to publish into.
        io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(new CatalogResultHandler(this, key, emptyCatalogResponse, isFirstPage, serviceProvider, current, resultSubject),
                                    new MultiTypeErrorHandler(current, resultSubject, serviceProvider, 2));
        request.subscribe(observer);
        // Tracked so that clear disposes an unfinished load.
        compositeDisposable.add(observer);
    }

    /**
     * Starts a first-page load unless the subject holds a Cached value. When resultObserver is
     * given, it also subscribes it on the main thread through FilteredConsumer with ItemMapper.
     */
    public final void observeIssues(final kotlin.Pair<Service, String> key, final kotlin.jvm.functions.Function1<? super Resource<List<Publication>>, kotlin.Unit> resultObserver) {
        final io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>> resultSubject = this.issueSubject(key);
        final Resource<List<Publication>> current = resultSubject.getValue();
        final boolean shouldLoad = current != null && !(current instanceof Resource.Cached);

        if (shouldLoad) {
            timber.log.Timber.Forest logTag = timber.log.Timber.Forest;
            logTag.tag("LatestIssuesRepository");
            logTag.d("Loading first page of issues");
            this.loadIssues(key, ResultIgnorerB.instance, true);
        }

        if (resultObserver != null) {
            final io.reactivex.disposables.CompositeDisposable disposable = this.compositeDisposable;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(disposable, "compositeDisposable");
            ItemMapper mapper = ItemMapper.INSTANCE;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapper, "filter");
            // The Holder lets FilteredConsumer reach its own subscription, which only exists once
            // subscribe has returned.
            final Holder disposableHolder = new Holder<>();

            disposableHolder.value = resultSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FilteredConsumer(mapper, resultObserver, disposable, disposableHolder));
            // A subscription already disposed by the time subscribe returns is not added to the
            // composite.
            if (!((io.reactivex.internal.observers.LambdaObserver) disposableHolder.value).isDisposed()) {
                disposable.add((io.reactivex.disposables.Disposable) disposableHolder.value);
            }
        }
    }

    /**
     * Drops subjects and section entries whose service is no longer in the service manager's list.
     * The end-reached flags are removed for every key visited, whether kept or dropped.
     */
    public final void removeUnavailableServices() {
        List<Service> serviceList = AppComponent3.getInstance().getServiceManager().getAllServices();
        Iterator<Map.Entry<kotlin.Pair<Service, String>, io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>>>> issueSubjectIterator = issueSubjects.entrySet().iterator();
        while (issueSubjectIterator.hasNext()) {
            Map.Entry<kotlin.Pair<Service, String>, io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>>> entry = issueSubjectIterator.next();
            Service service = entry.getKey().getFirst();
            if (!serviceList.contains(service)) {
                // Removing through the iterator keeps the loop valid while the map changes.
                issueSubjectIterator.remove();
            }

            endReached.remove(entry.getKey());
        }
        Iterator<Map.Entry<kotlin.Pair<Service, Section>, Resource<List<Publication>>>> sectionEntrySetIterator = sectionIssueCache.entrySet().iterator();
        while (sectionEntrySetIterator.hasNext()) {
            Map.Entry<kotlin.Pair<Service, Section>, Resource<List<Publication>>> entry = sectionEntrySetIterator.next();
            Service service = entry.getKey().getFirst();
            if (!serviceList.contains(service)) {
                sectionEntrySetIterator.remove();
            }
            sectionEndReached.remove(entry.getKey());
        }
    }

    /**
     * Splits the key's CID string on commas. Examples: "a1,b2" gives [a1, b2], "a1," gives [a1,
     * ""], and a string without a comma gives a one-element list. The result is therefore never
     * empty, which the first() call in loadIssues relies on.
     */
    public final List<String> parseCids(kotlin.Pair<Service, String> key) {
        String cidList = key.getSecond();
        boolean grouped = kotlin.text.StringsKt.contains(cidList, ',', false);
        return grouped ? kotlin.text.StringsKt.split(cidList, new char[] {','}, false, 0) : kotlin.collections.CollectionsKt.listOf(cidList);
    }

    /**
     * Empties every map, then calls d() on compositeDisposable, which holds both the requests and
     * the RxBus subscriptions from the constructor.
     */
    public final void clear() {
        endReached.clear();
        issueSubjects.clear();
        lastUpdateDates.clear();
        sectionEndReached.clear();
        sectionIssueCache.clear();
        // CompositeDisposable.clear disposes its members but leaves the composite usable, so later
        // loads can still add to it.
        compositeDisposable.clear();
    }

    public LatestIssuesRepository(int pageSize, final int pageLimit) {
        // Example: the no-argument call passes pageLimit 3, so bit 1 sets pageSize to 31 whatever
        // was passed.
        if ((pageLimit & 1) != 0) {
            pageSize = 31;
        }
        // Bit 2 of the same mask sets the limit to 1000, otherwise it is 0.
        int pageSizeLimit = (pageLimit & 2) != 0 ? 1000 : 0;
        this.pageSize = pageSize;
        this.pageSizeLimit = pageSizeLimit;
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        this.serviceLazy = (kotlin.Lazy) kotlin.LazyKt.lazy(ServiceSupplier.instance);

        this.lastUpdateDates = new HashMap<>();

        this.issueSubjects = new HashMap<>();

        this.endReached = new HashMap<>();

        this.sectionIssueCache = new HashMap<>();

        this.sectionEndReached = new HashMap<>();

        // True for any positive page size, which includes 31 set by bit 1.
        this.pagingEnabled = pageSize > 0;

        // Service record and change events are handled on the main thread, like the request
        // callbacks that share these maps.
        compositeDisposable.add(RxBus.instance.listen(ServiceRecord.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SwitchingCallback(this, 5)));
        compositeDisposable.add(RxBus.instance.listen(ServiceChange.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new QueryObserver(this, 27)));
    }

    /**
     * Gives pageSize 31, pageSizeLimit 1000 and paging enabled.
     */
    public LatestIssuesRepository() {
        this(0, 3);
    }

    /** getIssues under the name the payment hub calls. */
    public final Resource<List<Publication>> loadLatestIssues(kotlin.Pair<Service, String> key, kotlin.jvm.functions.Function1<? super Resource<List<Publication>>, kotlin.Unit> callback) {
        return getIssues(key, callback);
    }

    /** The per-key result subjects (issueSubjects). */
    public final HashMap<kotlin.Pair<Service, String>, io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>>> getSubjects() {
        return issueSubjects;
    }

    /** The per-key end-of-list flags (endReached), dropped with a key to load it afresh. */
    public final HashMap<kotlin.Pair<Service, String>, Boolean> getRequests() {
        return endReached;
    }

    /** pageSizeLimit under the name the catalogue result handler reads. */
    public final int getPageLimit() {
        return pageSizeLimit;
    }

    /** Loads the first page of the key's issues; the result arrives through the key's subject. */
    public final void load(kotlin.Pair<Service, String> key) {
        loadIssues(key, ResultIgnorerA.instance, true);
    }

    /** The key's issues as a stream (Loading first until a load has run). */
    public final io.reactivex.Observable<Resource<List<Publication>>> getIssues(kotlin.Pair<Service, String> key) {
        return issueSubject(key);
    }

    /** Loads the key's issues unless a success already holds some; the callback hears the result. */
    public final void loadIfMissing(kotlin.Pair<Service, String> key, kotlin.jvm.functions.Function1<? super Resource<List<Publication>>, kotlin.Unit> callback) {
        getIssues(key, callback);
    }

    /** loadAllIssuesIfNeeded under the short name the publications list view calls once it is ready. */
    public final boolean d(kotlin.Pair<Service, String> key) {
        return loadAllIssuesIfNeeded(key);
    }

    /** Releases the repository: its state and every running request and subscription (clear). */
    public final void dispose() {
        clear();
    }

    /** The key's issues subject, with the first page loaded unless a load is already running (observeIssues). */
    public final io.reactivex.subjects.BehaviorSubject<Resource<List<Publication>>> latestIssues(kotlin.Pair<Service, String> key) {
        // A null observer only triggers the load and subscribes nothing.
        observeIssues(key, null);
        return issueSubject(key);
    }
}
