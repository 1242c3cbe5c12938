/*
 * Routes many unrelated callback interfaces through a single class. Each instance pairs a target
 * object with an integer kind. Every interface method casts the target to the type it expects, and
 * several methods switch on kind to pick a branch. The longest path is onAuthorized, which either
 * switches to a different service or builds an ordered chain of startup steps on the activity and
 * runs it on the main thread. sendRequest posts a gzip-compressed JSON body over HTTP and turns
 * the status code, a redirect Location or a parsed wait time into a response object. Instances
 * share no state with each other except through their targets and singletons such as AppComponent3
 * and RxBus.
 */
package app.dispatch4;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.BlockingEventRecorder;
import app.analytics2.FirebaseBreadcrumbLogger;
import app.api.AuthResultActions;
import app.api.SearchApi;
import app.api.ServiceInfoApi;
import app.api.UserInfoApi;
import app.billing.BillingService;
import app.catalog.CatalogLookup;
import app.catalog.ProfileMapper;
import app.collections2.CollectionsViewModel;
import app.core.CallbackHolder;
import app.core.ErrorResult;
import app.core.InAppUpdater;
import app.core.NetworkUtils;
import app.core.OrderHelper;
import app.core.Resource;
import app.core.SubscriptionState;
import app.di.AppComponent3;
import app.home.CollectionPagerFragment;
import app.home.HomeFragmentBase;
import app.issue.LibraryItemDownloader;
import app.issue.access.IssueAccessStatus;
import app.order.ContentViewModel;
import app.publications.PublicationViewModel;
import app.publications.ServiceViewModel;
import app.publications.hub.PublicationHubFragment;
import app.publications.hub2.HubViewModel;
import app.radio.RadioEvent;
import app.radio.RadioFragment;
import app.radio.ReadingViewModel;
import app.radio.TtsCommand;
import app.reader.navigation.ArticleListNavigator;
import app.service.auth.DeviceAuthorizationController;
import app.transport.CleanupTask;
import app.util.AppUtils;

import actions.ActionSheet;

import analytics.EventForwarder;

import events.ServiceChange;
import appevents.SessionEvent;

import authflow.ServiceTasks;

import breadcrumbs.BreadcrumbHandler;

import catalog2.CatalogConsumer;
import catalog2.CatalogRepository;
import catalog2.FeaturedCache;
import catalog2.SearchResultConsumer;
import catalog2.SearchViewModel;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.encoders.EncodingException;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.banners.model.TrialEligibilityResponse;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogEntry;
import com.evsanor.pressreader.android.core.net.exception.IssueBuyingRequiredException;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.publications.model.FeaturedContent;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;
import com.evsanor.pressreader.android.view.model.UserInfo;

import comments.CommentsAdapter;

import config.AppConfig;
import config.DatabaseHelper;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;
import consumers.Mapper;
import io.reactivex.functions.Consumer;

import crash.AnalyticsBridge;
import crash.AnalyticsListener;

import deferred.DeferredComponent;
import deferred.ValueProvider;

import dialogs.ActionDialog;

import io.reactivex.disposables.CompositeDisposable;

import downloads.DownloadsViewModel;

import bus.RxBus;

import feeds.ErrorCodes;
import feeds.FeedHolder;

import kotlin.jvm.functions.Function1;

import guard.SynchronizationLock;

import issues.IssueList;

import linking.Dialogs;

import logs.TransportLog;

import measurement.AnalyticsGateway;

import io.reactivex.internal.operators.flowable.FlowableElementAtSingle;

import offers.TrialOffer;

import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.completable.CompletableConcatIterable;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import operators.WrappedStream;

import payment.PaymentViewModel;

import progress.BlockingDialog;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import reading.PageOptionsDialog;
import reading.ReadingErrorHandler;

import responses.ServerResponse;
import responses.ServerResponseValue;

import results.ResultSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import screens.ListScreen;
import screens.ScreenActions;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleMap;

import startup.StartupActions;

import io.reactivex.Flowable;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import subscriptionflow.SyncTasks;

import subscriptions.SubscriptionSync;

import tasks.SuccessListener;

import io.reactivex.schedulers.Schedulers;

import toggles.ToggleViewModel;

import updates.UpdateInfo;

import kotlin.Unit;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One object implements every listed interface, so a caller can hand the same instance to
 * whichever API it needs. Only the method that matches the kind and target it was built with is
 * meaningful; calling another method casts the target to the wrong type and throws
 * ClassCastException.
 */
public final class MultiCallback implements SynchronizationLock.Task, DeferredComponent.Handler, Dialogs.LinkListener, CallbackHolder.RefreshCallback, SuccessListener, BiFunction, SingleOnSubscribe, ResultSource.Callback, DeviceAuthorizationController.AuthorizedListener, SwipeRefreshLayout.OnRefreshListener, Predicate, Mapper, OrderHelper.ResultCallback, ActionSheet.Listener, Consumer {
    /**
     * The object every callback acts on, cast to a concrete type inside each method; it must match
     * the type the chosen kind expects.
     */
    public final Object target;
    /**
     * Selects the branch in the methods that switch on it (accept, apply, onResult with two
     * arguments, onAction); the other methods ignore it.
     */
    public final int kind;

    /**
     * Called once device authorization finishes; the boolean argument and the passed service are
     * not read, and the activity's own service manager decides what happens.
     */
    @Override
    public void onAuthorized(boolean z, Service service) {
        // Dismissing the progress dialog first means neither branch below leaves it on screen.
        Main main = (Main) this.target;
        BlockingDialog progressDialog = main.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The fallback service is compared by name with the stored service name; a mismatch means
        // the device should move to another service instead of finishing startup on this one.
        Service primaryService = main.getServiceManager().getFallbackService();
        DatabaseHelper generalInfo = main.generalInfo;
        String serviceName = generalInfo.serviceName;
        // When the names differ, the method switches service, asks for authorization only if
        // needed, and reloads; it builds no startup chain and posts no SessionEvent.
        if (primaryService != null && !Objects.equals(primaryService.getName(), serviceName)) {
            main.getServiceManager().selectService(primaryService.getName(), false);
            if (!primaryService.isAuthorized()) {
                main.requestAuthorization();
            }
            main.reloadContent();
        } else {
            // The catalog entry decides whether waiting for a session event makes sense: with no
            // issues and no featured content, catalog selection opens instead.
            CatalogEntry catalog = CatalogLookup.find(primaryService, false);
            ArrayList arrayList = new ArrayList<>();
            boolean signedIn = main.getAccountState().isSignedIn();
            boolean signInEnabled = main.getFeatureConfig().signIn.enabled;
            // Parsed as (not signed in and sign-in disabled) or alwaysCheck. Example: signed in
            // with alwaysCheck true still enters; signed in with alwaysCheck false skips the
            // catalog step entirely.
            if (!signedIn && !signInEnabled || main.getFeatureConfig().catalogs.alwaysCheck) {
                if (catalog != null && (catalog.hasIssues() || catalog.hasFeatured)) {
                    // Completes on the first SessionEvent seen on the bus; as the first element of
                    // the chain, it holds back every later step until that event arrives.
                    Flowable sessionEvents = RxBus.instance.listen(SessionEvent.class);
                    FlowableElementAtSingle firstEvent = new FlowableElementAtSingle<>(sessionEvents, 0, null);
                    CompletableFromSingle waitForSession = new CompletableFromSingle<>(firstEvent);
                    arrayList.add(new WrappedStream(waitForSession));
                } else {
                    main.openCatalogSelection();
                }
            }
            // User data is (re)loaded when there is no signed-in user or no account details yet.
            if (primaryService != null) {
                UserInfo userInfo = primaryService.userInfo;
                // A userId of 0 or a missing account adds two steps: the ServiceTasks callable on
                // the io scheduler, then the user info load.
                if (primaryService.userId == 0L || (userInfo != null ? userInfo.account : null) == null) {
                    ServiceTasks serviceTasks = new ServiceTasks(main, primaryService, 0);
                    Completable userStream = new CompletableFromCallable(serviceTasks).subscribeOn(Schedulers.io());
                    arrayList.add(new WrappedStream(userStream));
                    Completable userInfoStream = Completable.wrap(UserInfoApi.load(primaryService).asSource());
                    arrayList.add(new WrappedStream(userInfoStream));
                }
            }
            // Service info is loaded on every startup through this branch, whatever the user
            // state.
            Completable serviceInfoStream = Completable.wrap(ServiceInfoApi.load(primaryService).asSource());
            arrayList.add(new WrappedStream(serviceInfoStream));
            // The subscription step reads its settings and primary service from the shared app
            // component, not from the activity.
            SubscriptionSync subscriptionSync = AppComponent3.getInstance().subscriptionSync;
            Single subscriptionSingle;
            // With the check disabled, this step completes at once with Unit, so later steps
            // still run.
            if (!subscriptionSync.settings.subscriptionCheck.enabled) {
                subscriptionSingle = Single.just(Unit.INSTANCE);
            } else {
                Service syncService = subscriptionSync.serviceManager.getPrimary();
                if (syncService == null) {
                    // With the check on but no primary service, this error reaches the chain and
                    // stops every step queued after it, so the startup actions and the article
                    // step do not run.
                    subscriptionSingle = Single.error(new RuntimeException("No primary service"));
                } else {
                    // The sync callable runs first, and its result is flat-mapped through
                    // ScreenActions. The whole single subscribes and emits on the io scheduler.
                    SyncTasks syncTasks = new SyncTasks(syncService, subscriptionSync, 1);
                    SingleFromCallable callableSingle = new SingleFromCallable<>(syncTasks);
                    ScreenActions screenActions = new ScreenActions(subscriptionSync, 6);
                    Single chained = new SingleFlatMap<>(callableSingle, screenActions);
                    Scheduler io = Schedulers.io();
                    subscriptionSingle = chained.observeOn(io).subscribeOn(io);
                }
            }
            // Converting to a Completable drops the emitted value, so only success or failure
            // matters to the chain.
            CompletableFromSingle subscriptionStream = new CompletableFromSingle<>(subscriptionSingle);
            arrayList.add(new WrappedStream(subscriptionStream));
            // Startup actions run after subscription sync and before any deep-linked article.
            StartupActions startupActions = new StartupActions(main, 3);
            CompletableFromAction actionStream = new CompletableFromAction(startupActions);
            arrayList.add(new WrappedStream(actionStream));
            // The intent is handled before its data is read below, so handleIntent still sees the
            // article URI.
            main.handleIntent(main.getIntent());
            Uri data = main.getIntent().getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("article_id");
                // The article step goes last, so it runs after every startup step. Clearing the
                // intent's data keeps a later getIntent from seeing the same id.
                if (queryParameter != null) {
                    arrayList.add(main.openArticle(queryParameter));
                    main.getIntent().setData(null);
                }
            }
            CompositeDisposable disposables = main.disposables;
            // Concatenation subscribes to each step only after the previous one completes, and the
            // first error ends the chain. observeOn moves the final completion or error to the
            // main thread.
            Completable sequence = new CompletableConcatIterable(arrayList).observeOn(AndroidSchedulers.mainThread());
            Completable guardedSequence = new WrappedStream(sequence);
            AuthResultActions authResultActions = new AuthResultActions(main, 1);
            // AuthResultActions receives the completion or error of the whole chain.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(authResultActions);
            guardedSequence.subscribe(observer);
            // Adding the observer to the activity's composite lets the chain be disposed along
            // with the activity's other subscriptions. Subscribing happens before the event post
            // below, so a leading wait step is already listening when that event is sent.
            disposables.add(observer);
            // The session for the start is ready once the device is authorized: signed in, or going on without.
            RxBus.instance.post(new SessionEvent(signedIn));
        }
    }

    /**
     * Consumer entry point: kind picks both how the target is cast and how the emitted value is
     * read. Values are cast without checks, so a value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            // The emitted value is ignored; each emission just refreshes the progress view.
            case 0:
                ((NewspaperDownloadProgress) this.target).refresh();
                return;
            // The button's enabled state follows each access flag; a null flag would throw on
            // unboxing.
            case 1:
                MaterialButton materialButton = (MaterialButton) this.target;
                Boolean hasAccess = (Boolean) obj;
                materialButton.setEnabled(hasAccess.booleanValue());
                return;
            // Any emission reloads the hub unless it is already in the Opened state.
            case 2:
                HubViewModel hubViewModel = (HubViewModel) this.target;
                if (hubViewModel.loadState != HubViewModel.LoadState.Opened) {
                    hubViewModel.reload();
                    return;
                }
                return;
            case 3:
                // A purchase error becomes an ErrorResult on purchaseStatus so observers of that
                // status see the failure.
                PaymentViewModel paymentViewModel = (PaymentViewModel) this.target;
                Throwable purchaseError = (Throwable) obj;
                paymentViewModel.purchaseStatus.update(new ErrorResult<>(purchaseError));
                return;
            case 4:
                PublicationHubFragment hubFragment = (PublicationHubFragment) this.target;
                Boolean bool = (Boolean) obj;
                hubFragment.onAccessChanged(bool);
                if (bool.booleanValue()) {
                    PublicationViewModel publicationViewModel = hubFragment.viewModel;
                    publicationViewModel.loadLatestIssues();
                }
                return;
            // Keeps the existing resource and replaces it with an error built from it.
            case 5:
                FeaturedCache featuredCache = (FeaturedCache) this.target;
                Throwable loadError = (Throwable) obj;
                Resource<List<FeaturedContent.FeaturedContentPublication>> resource = featuredCache.publicationsResource;
                String message = loadError.getMessage();
                // A null throwable message becomes an empty string before the error resource is
                // built.
                featuredCache.publicationsResource = Resource.createErrorDefaults(resource, message == null ? "" : message, false, null, false, 12, null);
                return;
            case 6:
                CatalogRepository catalogRepository = (CatalogRepository) this.target;
                catalogRepository.refresh();
                return;
            // An empty or null query cancels pending recommendation requests and calls h on the
            // articles live data, without issuing a new search.
            case 7:
                SearchViewModel searchViewModel = (SearchViewModel) this.target;
                String str = (String) obj;
                if (str == null || str.length() == 0) {
                    searchViewModel.clickDisposables.clear();
                    androidx.fragment.app.l_2.h(searchViewModel.articlesLiveData);
                    return;
                }
                // Clearing before subscribing cancels the previous query's request, so a slow
                // older result cannot overwrite a newer one.
                searchViewModel.clickDisposables.clear();
                CompositeDisposable clickDisposables = searchViewModel.clickDisposables;
                // Results come back on the main thread; CatalogConsumer takes success and
                // SearchResultConsumer takes the error.
                Single recommendations = SearchApi.getRecommendations(str, 8).observeOn(AndroidSchedulers.mainThread());
                CatalogConsumer catalogConsumer = new CatalogConsumer(searchViewModel, 1);
                SearchResultConsumer searchResultConsumer = new SearchResultConsumer(searchViewModel, 1);
                ConsumerSingleObserver consumerPair = new ConsumerSingleObserver<>(catalogConsumer, searchResultConsumer);
                recommendations.subscribe(consumerPair);
                clickDisposables.add(consumerPair);
                return;
            case 8:
                ServiceViewModel serviceViewModel = (ServiceViewModel) this.target;
                serviceViewModel.postEmptyState();
                return;
            // The emitted value is not read; any emission posts the empty state.
            case 9:
                ArticleListNavigator navigator = (ArticleListNavigator) this.target;
                List list = (List) obj;
                ArrayList articles = navigator.articles;
                // Loaded articles are prepended, so the index is shifted by the inserted count to
                // keep it on the same article. Example: index 2 with 3 articles prepended becomes
                // 5.
                articles.addAll(0, list);
                int index = navigator.index;
                // An empty list leaves the index unchanged.
                navigator.index = list.size() + index;
                return;
            case 10:
                ReadingViewModel readingViewModel = (ReadingViewModel) this.target;
                Bitmap bitmap = (Bitmap) obj;
                readingViewModel.sendEvent(new RadioEvent.ArticleImageChanged(bitmap));
                return;
            // Each new bitmap is forwarded as an ArticleImageChanged event.
            case 11:
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) this.target;
                Throwable th = (Throwable) obj;
                articleDetailsView.loadRequested = false;
                articleDetailsView.updateButtonVisibility();
                // Every failure resets loadRequested and the button visibility first. Only
                // failures other than IssueBuyingRequiredException show a long toast with the
                // message.
                if (!(th instanceof IssueBuyingRequiredException)) {
                    Toast.makeText(articleDetailsView.getContext(), th.getMessage(), 1).show();
                    return;
                }
                return;
            // The pair holds the comment position and its view holder; the comment is bound before
            // its view is added to the container.
            case 12:
                RawCommentsThreadView threadView = (RawCommentsThreadView) this.target;
                Pair pair = (Pair) obj;
                threadView.bindComment((Integer) pair.first, (CommentsAdapter.CommentViewHolder) pair.second);
                threadView.commentsContainer.addView(((CommentsAdapter.CommentViewHolder) pair.second).itemView);
                return;
            case 13:
                ((ReadingErrorHandler) this.target).handleError((Throwable) obj);
                return;
            case 14:
                ContentViewModel contentViewModel = (ContentViewModel) this.target;
                contentViewModel.onServiceChanged();
                return;
            // A null value is ignored. For any non-null value, true or false, the state is
            // recomputed from currentState, not from the value itself.
            case 15:
                ToggleViewModel toggleViewModel = (ToggleViewModel) this.target;
                Boolean value = (Boolean) obj;
                if (value != null) {
                    toggleViewModel.state.update(toggleViewModel.currentState());
                    return;
                }
                return;
            // Every kind not listed above, including 16, lands here and rebuilds the downloads
            // list.
            default:
                DownloadsViewModel downloadsViewModel = (DownloadsViewModel) this.target;
                downloadsViewModel.items.submit(downloadsViewModel.buildItems());
                return;
        }
    }

    /**
     * Maps the three internal-scheme links to URLs from the app config, then opens the result
     * through the router with the target as context.
     */
    @Override
    public void openLink(String str) {
        Context context = (Context) this.target;
        AppConfig appConfig = AppComponent3.getInstance().getConfig();
        // Internal links are resolved to the configured URLs.
        int hashCode = str.hashCode();
        // The hash comparisons are only a quick pre-check; equals confirms each match, so a
        // colliding string keeps its original value.
        if (hashCode != -1227335732) {
            if (hashCode != -444292620) {
                if (hashCode == 1389679787 && str.equals("pressreader://terms-of-use")) {
                    str = appConfig.links.termsUrl;
                }
            } else if (str.equals("pressreader://privacy")) {
                str = appConfig.links.privacyUrl;
            }
        } else if (str.equals("pressreader://fair-usage")) {
            str = appConfig.links.fairUsageUrl;
        }
        // Unmatched links, including ordinary web URLs, pass to the router unchanged.
        AppComponent3.getInstance().router().openUrl(context, str);
    }

    /**
     * Returns a Response of status code, optional redirect URL and wait time. Connection and
     * encoding failures become synthetic codes, while I/O errors raised after the body is sent
     * leave through the throws clause.
     */
    public Object sendRequest(Object obj) throws IOException {
        HttpTransportBackend backend = (HttpTransportBackend) this.target;
        HttpTransportBackend.Request request = (HttpTransportBackend.Request) obj;
        TransportLog.debug("Making request to: %s", request.url);
        // openConnection does not connect yet; the connection is made when the output stream is
        // first requested inside the try.
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30000 ms; the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the branch at the
        // end and the caller gets the new URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        // The body is written through GZIPOutputStream, so the request declares gzip encoding and
        // asks for a gzip response in return.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // try-with-resources closes the gzip stream, which writes its trailer, before the response
        // code is read below.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
            backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpTransportBackend.Response(500, (URL) null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpTransportBackend.Response(400, (URL) null, 0L);
        }
        // Reading the response code sends the request if needed and waits for the server; an
        // IOException here propagates to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        TransportLog.debug("Status Code: %d", responseCode);
        TransportLog.debugWithTag("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        TransportLog.debugWithTag("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Any status other than 200 that is not one of the three redirect codes returns at once
        // with no URL and a wait of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new HttpTransportBackend.Response(responseCode, (URL) null, 0L);
            }
            // The response is unzipped only when the server labels it gzip; otherwise the raw
            // stream is parsed.
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                // Only nextRequestWaitMillis is taken from the parsed body and passed back to the
                // caller.
                long nextRequestWaitMillis = ((ServerResponseValue) ServerResponse.parse(new BufferedReader(new InputStreamReader(responseStream)))).nextRequestWaitMillis;
                return new HttpTransportBackend.Response(responseCode, (URL) null, nextRequestWaitMillis);
            }
        }
        // Redirects carry the new endpoint in the Location header.
        String headerField = httpURLConnection.getHeaderField("Location");
        // new URL throws MalformedURLException when the Location header is absent, and that
        // exception leaves through the throws clause.
        return new HttpTransportBackend.Response(responseCode, new URL(headerField), 0L);
    }

    /**
     * BiFunction combining two upstream values; kind 12 and kind 18 have their own cases, and
     * every other kind takes the default branch.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            // Combines the subscription state with trial eligibility into a TrialOffer.
            case 12:
                PaymentViewModel paymentViewModel = (PaymentViewModel) this.target;
                SubscriptionState userSubscription = (SubscriptionState) obj;
                TrialEligibilityResponse trial = (TrialEligibilityResponse) obj2;
                String region = userSubscription.region;
                Boolean regionAvailable;
                if (region != null) {
                    BillingService billingService = paymentViewModel.billingService;
                    // The region is checked against billing as a one-element list, and the result
                    // is mapped to a Boolean.
                    Single regionCheck = billingService.queryRegions(CollectionsKt.listOf(region));
                    // blockingGet blocks the calling thread until billing answers; an error from
                    // the query is thrown here.
                    regionAvailable = (Boolean) new SingleMap<>(regionCheck, ProfileMapper.INSTANCE).blockingGet();
                } else {
                    regionAvailable = null;
                }
                // The offer carries the region only when the billing check returned true. Example:
                // region present but the check returns false gives a null region, while
                // eligibility still comes from the trial response.
                String offerRegion = (regionAvailable == null ? false : regionAvailable.booleanValue()) ? userSubscription.region : null;
                boolean eligible = trial.eligible;
                return new TrialOffer(offerRegion, eligible);
            // Records whether any subscription exists and the latest access status on the view
            // model, then returns the access flag as the combined value.
            default:
                ContentViewModel contentViewModel = (ContentViewModel) this.target;
                IssueAccessStatus issueAccessStatus = (IssueAccessStatus) obj;
                Collection subscriptionList = (List) obj2;
                // Requires a non-null list; an empty list sets hasSubscriptions to false.
                contentViewModel.hasSubscriptions = !subscriptionList.isEmpty();
                contentViewModel.accessStatus = issueAccessStatus;
                return issueAccessStatus.isAccessGranted;
            // Uses the first list unless it is null or empty, then falls back to the second.
            // Example: an empty first list with three fallback items stores those three.
            case 18:
                FeedHolder feedHolder = (ErrorCodes.FeedResult) this.target;
                List list = (List) obj;
                List fallbackList = (List) obj2;
                feedHolder.content.items = list;
                // The first list is stored before this check, so a null fallback leaves items null
                // when the first list is empty too.
                if (list == null || list.isEmpty()) {
                    feedHolder.content.items = fallbackList;
                }
                return feedHolder;
        }
    }

    /**
     * Filter for service changes: an event passes unless the issue list already holds a response
     * with a service whose name differs from the changed one.
     */
    @Override
    public boolean test(Object obj) {
        IssueList issueList = (IssueList) this.target;
        ServiceChange change = (ServiceChange) obj;
        GetIssuesResponse getIssuesResponse = issueList.issuesResponse;
        String currentServiceName = null;
        // With no response or no service in it, every change passes, so a list that has not loaded
        // yet reacts to any service.
        if ((getIssuesResponse != null ? getIssuesResponse.service : null) != null) {
            String changedServiceName = change.service.getName();
            GetIssuesResponse getIssuesResponse2 = issueList.issuesResponse;
            if (getIssuesResponse2 != null) {
                Service issuesService = getIssuesResponse2.service;
                if (issuesService != null) {
                    currentServiceName = issuesService.getName();
                }
            }
            // The changed service name is compared with Objects.equals, so two null names count as
            // equal and pass.
            if (!Objects.equals(changedServiceName, currentServiceName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pull-to-refresh reloads the list screen with the flags false and true.
     */
    @Override
    public void onRefresh2() {
        ListScreen listScreen = (ListScreen) this.target;
        listScreen.reload(false, true);
    }

    /**
     * Runs when the deferred analytics component becomes available and wires breadcrumbs and
     * events into the bridge.
     */
    @Override
    public void onAnalyticsAvailable(ValueProvider provider) {
        AnalyticsBridge analyticsBridge = (AnalyticsBridge) this.target;
        AppUtils appUtils = AppUtils.defaultInstance;
        appUtils.logDebug("AnalyticsConnector now available.");
        AnalyticsGateway gateway = (AnalyticsGateway) provider.get();
        EventForwarder eventForwarder = new EventForwarder(gateway);
        AnalyticsListener analyticsListener = new AnalyticsListener();
        // The clx origin is tried first; crash is a second attempt only when clx registration
        // returns null.
        AnalyticsGateway.Handle handle = gateway.registerListener("clx", analyticsListener);
        // A null handle means registration under that origin was refused.
        if (handle == null) {
            appUtils.logDebug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = gateway.registerListener("crash", analyticsListener);
            if (handle != null) {
                appUtils.logWarning("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // Wiring happens only when one of the two registrations succeeded; otherwise the bridge
        // keeps its current logger and source.
        if (handle != null) {
            appUtils.logDebug("Registered Firebase Analytics listener.");
            FirebaseBreadcrumbLogger firebaseBreadcrumbLogger = new FirebaseBreadcrumbLogger();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            BlockingEventRecorder eventRecorder = new BlockingEventRecorder(eventForwarder);
            // Holding the bridge's monitor while moving pending handlers and swapping receivers
            // means code that also synchronizes on the bridge sees either the old setup or the
            // complete new one.
            synchronized (analyticsBridge) {
                // Handlers registered before analytics became available are handed over now.
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) analyticsBridge.pendingHandlers) {
                    firebaseBreadcrumbLogger.register(handler);
                }
                analyticsListener.breadcrumbReceiver = firebaseBreadcrumbLogger;
                analyticsListener.eventReceiver = eventRecorder;
                analyticsBridge.breadcrumbSource = firebaseBreadcrumbLogger;
                analyticsBridge.eventLogger = eventRecorder;
            }
        } else {
            // Reached when both origins returned null.
            appUtils.logWarning("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    /**
     * Stops text-to-speech only on true; false is ignored.
     */
    @Override
    public void onResult(boolean z) {
        RadioFragment radioFragment = (RadioFragment) this.target;
        if (z) {
            radioFragment.handleViewAction(TtsCommand.Stop.INSTANCE);
        }
    }

    /**
     * Two-value callback: kind 7 feeds a Glide data callback, and every other kind passes a Long
     * duration to a function.
     */
    @Override
    public void onResult(Object obj, Object obj2) {
        switch (this.kind) {
            case 7:
                DataFetcher.DataCallback dataCallback = (DataFetcher.DataCallback) this.target;
                InputStream inputStream = (InputStream) obj;
                Throwable th = (Throwable) obj2;
                // A non-null stream counts as success even if a throwable is also present;
                // otherwise the throwable is wrapped in an Exception and reported as a failure.
                if (inputStream != null) {
                    dataCallback.onDataReady(inputStream);
                    return;
                } else {
                    dataCallback.onLoadFailed(new Exception(th));
                    return;
                }
            // A null duration is dropped without calling the function.
            default:
                Function1 durationObtained = (Function1) this.target;
                Number number = (Long) obj;
                // The value is cast to Long, so another Number type would throw before this check.
                if (number != null) {
                    durationObtained.invoke(number.longValue());
                    return;
                }
                return;
        }
    }

    /**
     * The position argument is not read; kind 4 opens page options, and every other kind confirms
     * an action dialog.
     */
    @Override
    public void onAction(int position) {
        switch (this.kind) {
            case 4:
                NewspaperView newspaperView = (NewspaperView) this.target;
                // The current page is opened before its options dialog is shown.
                newspaperView.openPage(newspaperView.currentPage);
                new PageOptionsDialog(newspaperView).show();
                return;
            default:
                // The dialog is dismissed before the listener runs, so the confirm handler works
                // with the dialog already closed.
                ActionDialog actionDialog = (ActionDialog) this.target;
                actionDialog.dismiss();
                actionDialog.listener.onConfirm();
                return;
        }
    }

    /**
     * Swipe refresh posts Loading before starting the load, so observers show the loading state at
     * once.
     */
    @Override
    public void onRefresh() {
        HomeFragmentBase homeFragment = (CollectionPagerFragment) this.target;
        CollectionsViewModel collectionsViewModel = homeFragment.getViewModel().collectionsModel;
        // Setting the value directly requires this to run on the main thread, which swipe-refresh
        // callbacks do.
        collectionsViewModel.collectionsState.setValue(new Resource.Loading<>());
        collectionsViewModel.loadCollections();
    }

    /**
     * Decides whether an available update is offered, and which update type is used.
     */
    @Override
    public void onSuccess(Object obj) {
        InAppUpdater updater = (InAppUpdater) this.target;
        UpdateInfo info = (UpdateInfo) obj;
        // Ask again only once the interval since the last prompt has passed.
        if (!(!NetworkUtils.isNetworkConnected() || updater.settings.preferences.getLong("update_version_last_time_ask", 0L) != 0L
                && System.currentTimeMillis() - updater.settings.preferences.getLong("update_version_last_time_ask", 0L) <= updater.staleUpdateMillis)
                && info.availability == 2) {
            // The prompt time is saved before the flow starts, so a prompt the user declines still
            // resets the interval.
            updater.settings.preferences.edit().putLong("update_version_last_time_ask", System.currentTimeMillis()).apply();
            // A priority above 3 prefers type 1 and falls back to type 0. Otherwise type 1
            // requires a known staleness of at least staleDays. Example: priority 2, staleness 10,
            // staleDays 7 picks type 1 if it is allowed.
            if (info.priority > 3) {
                if (info.isAllowed(1)) {
                    updater.startUpdateFlow(info, 1);
                } else if (info.isAllowed(0)) {
                    updater.startUpdateFlow(info, 0);
                }
            } else {
                // A null staleness skips type 1 and goes straight to the type 0 check.
                Integer stalenessDays = info.stalenessDays;
                if (stalenessDays != null && stalenessDays.intValue() >= updater.staleDays && info.isAllowed(1)) {
                    updater.startUpdateFlow(info, 1);
                } else if (info.isAllowed(0)) {
                    updater.startUpdateFlow(info, 0);
                }
            }
        }
    }

    /**
     * Binds the target and the kind; both are final and fixed for the life of the instance.
     */
    public MultiCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Runs the cleanup task synchronously on the calling thread and returns its result.
     */
    @Override
    public Object getData2() {
        return ((CleanupTask) this.target).run();
    }

    /**
     * Single source: computes the activation flag during subscription and emits it as the only
     * value.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        // fetchActivation runs on whichever thread subscribes, so any scheduler choice must be
        // made by the caller.
        Boolean fetchActivation = ((LibraryItemDownloader) this.target).fetchActivation();
        ((SingleEmitter) emitter).onSuccess(fetchActivation);
    }
}
