/*
 * Routes many asynchronous callbacks through one class: each instance holds an int selector and
 * two captured objects, and implements several single-method callback interfaces. Consumer.accept
 * and Transformer.transform switch on jump to pick a branch, while the other interface methods
 * ignore jump and cast the captured objects to one fixed pair of types. A caller must build each
 * instance with objects whose types match the branch or method it will reach, or the casts throw
 * ClassCastException. Most branches take a load result or error and write it into a view model,
 * cache or view. openOrder and the Companion router lookup work on their own arguments and do not
 * touch the captured state.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.ProfileManager;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;
import com.evsanor.pressreader.android.newspaperview.RenderScheduler;
import com.evsanor.pressreader.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.pressreader.android.view.CalendarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.account.AccountAction;
import app.viewmodel.AccountViewModel;
import app.api.ApiFailure;
import app.api.ApiResponse;
import app.api.ApiSuccess;
import app.billing.QueryResult;
import app.billing.ResultCallback;
import books.BooksViewModel;
import app.callbacks.CallbackRunnable;
import app.callbacks.ResultContinuation;
import app.catalog.CategoryLoader;
import app.catalog.IssuesLoader;
import comments.CommentsAdapter.CommentItem;
import app.comments.CommentsThread;
import comments.CommentsAdapter;
import app.compat.Platform;
import app.core.CallbackHolder;
import app.core.ErrorAction;
import app.core.ErrorEvent;
import app.core.ErrorState;
import app.core.Resource;
import app.core.SuccessState;
import app.core.UiState;
import app.dialogs.Dialogs;
import bus.RxBus;
import app.events.PurchaseProcessedEvent;
import app.library.CalendarDateListener;
import app.library.CalendarViewModel;
import app.catalog.filter.ServiceResourceLoader;
import app.di.AppComponent3;
import app.logging.ErrorLogger;
import app.messaging.MessagingServiceLauncher;
import app.messaging.PendingRequests;
import app.catalog.Publication;
import app.pages.Page;
import app.pages.PageArticle;
import app.profile.ProfileAction;
import app.profile.ProfileFragment;
import app.publications.IssuesStateUpdater;
import app.publications.PublicationViewModel.PublicationDetails;
import app.publications.PublicationDetailsViewModel;
import app.publications.PublicationViewModel;
import app.publications.SearchViewModel2;
import app.reader.ReaderMode;
import app.reader.control.ReaderController;
import app.reader.state.ReaderState;
import app.reader.state.ReaderViewModel;
import app.reading.ReadingSession;
import app.results.Outcome;
import app.services.ServiceUpdater;
import app.settings.ReaderPreferences;
import app.subscriptions.SubscriptionViewModel;
import app.subscriptions.model.Subscription;
import app.sync.SyncGuard;
import app.tasks.PendingTask;
import app.tasks.Transformer;
import app.topics.TopicsViewModel;
import app.transport.model.EventContext;
import app.transport.upload.EventUploader;
import app.xml.DataNode;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.ObjectRef;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public final class ActionDispatcher implements Consumer, SyncGuard.CriticalSection, Transformer, Dialogs.ArticleChangeListener, CallbackHolder.DismissCallback, ResultCallback, Predicate, BiConsumer {
  /**
   * Branch selector fixed at construction; the same number means different things in accept and
   * transform, so codes are only meaningful per interface method.
   */
  public final int jump;
  /**
   * Both captured objects are typed as Object and cast at use; which concrete type each holds
   * depends entirely on the branch that reads it.
   */
  public final Object normalizeInternal;
  public final Object readString;

  /**
   * Uses no argument and ignores jump: it always treats the captured pair as a profile fragment
   * and a user name, and dispatches one UserAction to that fragment's view model.
   */
  @Override // CallbackHolder.DismissCallback
  public void onDismiss() {
    ProfileFragment profileFragment = (ProfileFragment) this.normalizeInternal;
    String userName = (String) this.readString;
    profileFragment.getViewModel().dispatch(new ProfileAction.UserAction(userName));
  }

  @Override // Consumer
  public void accept(Object object) {
    // jump selects which captured callback this instance runs.
    switch (this.jump) {
      case 0:
        // Error path of a settings toggle: the argument is the failure, not a value.
        SettingsToggleController controller = (SettingsToggleController) this.normalizeInternal;
        SettingsCheckBoxView settingsCheckBoxView = (SettingsCheckBoxView) this.readString;
        Throwable networkError = (Throwable) object;
        // Flipping checked undoes the optimistic toggle, and the checkbox is reset to match so the
        // view and controller agree after the failed request.
        controller.checked ^= true;
        settingsCheckBoxView.getCheckBox().setChecked(controller.checked);
        ErrorLogger.log(networkError);
        // Duration 1 is Toast.LENGTH_LONG; the text comes from the application-wide context while
        // the toast is shown on the controller view's context.
        Toast.makeText(controller.view.getContext(), AppComponent3.getInstance().context.getString(R.string.error_network_error), 1).show();
        return;
      case 1:
        ProfileManager profileManager = (ProfileManager) this.normalizeInternal;
        String profileKey = (String) this.readString;
        List profiles = (List) object;
        // Stores the loaded profile list under the key captured when the request was made,
        // overwriting any earlier entry for that key.
        profileManager.cache.put(profileKey, profiles);
        return;
      case 2:
        SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) this.normalizeInternal;
        Subscription subscription = (Subscription) this.readString;
        Throwable error = (Throwable) object;
        // Loading is cleared first so the spinner stops even if building the dialog below fails.
        subscriptionViewModel.loading.setValue(Boolean.FALSE);
        CallbackRunnable clickListener = new CallbackRunnable(subscriptionViewModel, subscription, 6);
        String errorText;
        // Only server responses supply their own message; any other failure shows the generic
        // connection text.
        if (error instanceof ResponseException) {
          errorText = error.getMessage();
        } else {
          errorText = subscriptionViewModel.resources.getString(R.string.error_connection);
        }
        String title = subscriptionViewModel.resources.getString(R.string.error_dialog_title);
        // A ResponseException with a null message falls back to the contacting-server text, so the
        // dialog never shows an empty body.
        if (errorText == null) {
          errorText = subscriptionViewModel.resources.getString(R.string.error_contacting_server);
        }
        String retry = subscriptionViewModel.resources.getString(R.string.btn_retry);
        String cancel = subscriptionViewModel.resources.getString(R.string.btn_cancel);
        // Retry runs the CallbackRunnable built with the same view model and subscription; cancel
        // has no listener, so it only closes the dialog.
        ErrorAction errorAction = new ErrorAction(retry, clickListener);
        ErrorAction cancelAction = new ErrorAction(cancel, null);
        ErrorEvent event = new ErrorEvent(title, errorText, errorAction, cancelAction);
        subscriptionViewModel.errorEvent.setValue(event);
        return;
      case 3:
        TopicsViewModel topicsViewModel = (TopicsViewModel) this.normalizeInternal;
        Resource resource = (Resource) this.readString;
        List topicList = (List) object;
        // The result is published only if topics still holds the resource captured when the load
        // started, so a response that arrives after the state has moved on is dropped.
        if (Objects.equals(topicsViewModel.topics.getValue(), resource)) {
          BehaviorSubject topics = topicsViewModel.topics;
          topics.onNext(new Resource.Success<>(topicList, false));
        }
        return;
      case 4:
        ServiceUpdater serviceUpdater = (ServiceUpdater) this.normalizeInternal;
        Service service = (Service) this.readString;
        serviceUpdater.callback.onFailed(service);
        return;
      case 5:
        BooksViewModel booksViewModel = (BooksViewModel) this.normalizeInternal;
        Function1 loadCompletion = (Function1) this.readString;
        BookPagedResult bookPagedResult = (BookPagedResult) object;
        // Replaces the books resource with a success built from the previous one and the new page,
        // then hands the new resource to the completion captured with the request.
        booksViewModel.books = Resource.successDefaults(booksViewModel.books, bookPagedResult, false, 2, null);
        loadCompletion.invoke(booksViewModel.books);
        return;
      case 6:
        RenderScheduler renderScheduler = (RenderScheduler) this.normalizeInternal;
        WeakReference weakReference = (WeakReference) this.readString;
        // The view is held weakly; if it has been collected, nothing is posted and the scheduler
        // callback simply ends.
        View targetView = (View) weakReference.get();
        if (targetView != null) {
          targetView.post(new CallbackRunnable(renderScheduler, weakReference, 8));
        }
        return;
      case 7:
        BaseRenderView.PageRenderer pageRenderer = (BaseRenderView.PageRenderer) this.normalizeInternal;
        BaseRenderView.RenderRequest request = (BaseRenderView.RenderRequest) this.readString;
        Bitmap bitmap = (Bitmap) object;
        if (request != null) {
          Page page = pageRenderer.page;
          // The bitmap is kept only if the renderer still shows the page the request was for, so a
          // late render of a page the user has left is discarded.
          if (page != null && request.pageNumber == page.number && bitmap != null) {
            Bitmap old = pageRenderer.bitmap;
            pageRenderer.bitmap = bitmap;
            if (pageRenderer.bitmap != null) {
              // Scale maps bitmap pixels to page units, e.g. a page 1200 wide rendered into a
              // 600-pixel bitmap gives 2.0.
              pageRenderer.scale = ((float) pageRenderer.page.size.width) / pageRenderer.bitmap.getWidth();
            } else {
              pageRenderer.scale = 1.0f;
            }
            pageRenderer.this$0.postInvalidate();
            // The previous bitmap is recycled only after the new one is installed and a redraw is
            // requested, so drawing never uses a recycled bitmap.
            if (old != null) {
              old.recycle();
            }
          }
        }
        return;
      case 8:
        CalendarViewModel calendarViewModel = (CalendarViewModel) this.normalizeInternal;
        CalendarView calendarView = (CalendarView) this.readString;
        Boolean visible = (Boolean) object;
        // A load is started only when the calendar becomes visible and the current issue has a
        // date; hiding it skips straight to the visibility change.
        if (visible.booleanValue() && calendarViewModel.getState().issue != null && calendarViewModel.getState().issue.date != null) {
          Service calendarService = calendarViewModel.getState().service;
          String cid = calendarViewModel.getState().cid;
          Pair calendarKey = new Pair(calendarService, cid);
          // The key pairs the service with the cid; the cache entry is taken as a Single and the
          // slot is then set to null.
          Single loadItem = calendarViewModel.calendarCache.load(calendarKey);
          calendarViewModel.calendarCache.put(calendarKey, null);
          // Any earlier subscription is disposed before the new one, so an older calendar load
          // cannot deliver after a newer one starts.
          ConsumerSingleObserver observer = calendarViewModel.calendarDisposable;
          if (observer != null) {
            DisposableHelper.dispose(observer);
            calendarViewModel.calendarDisposable = null;
          }
          // Loads on the io scheduler and delivers on the main thread, where CallbackDispatcher
          // code 12 receives the result with the view and view model.
          calendarViewModel.calendarDisposable = (ConsumerSingleObserver) loadItem.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) new CallbackDispatcher(calendarView, calendarViewModel, 12));
          calendarView.setListener(new CalendarDateListener(calendarViewModel, calendarKey));
        }
        // true gives 0 (VISIBLE) and false gives 8 (GONE).
        calendarView.setVisibility(visible.booleanValue() ^ true ? 8 : 0);
        return;
      case 9:
        AccountViewModel accountViewModel = (AccountViewModel) this.normalizeInternal;
        Purchase purchase = (Purchase) this.readString;
        ApiResponse response = (ApiResponse) object;
        androidx.lifecycle.MutableLiveData<UiState> purchaseState = accountViewModel.purchaseState;
        Outcome outcome = response.result;
        UiState state;
        if (outcome instanceof ApiFailure) {
          ApiFailure failure = (ApiFailure) outcome;
          state = new ErrorState<>(failure.error);
        } else {
          ApiSuccess success = outcome instanceof ApiSuccess ? (ApiSuccess) outcome : null;
          String processed = null;
          // Searches the response body's receipts for the one whose product-id equals the
          // purchase's first product; no receipts node, no children or no match leaves processed
          // null.
          if (success != null && success.body != null) {
            DataNode receipts = success.body.getChild("receipts");
            if (receipts != null && receipts.children != null) {
              DataNode match = null;
              for (DataNode receipt : receipts.children) {
                // CollectionsKt.first throws on an empty product list, but it is only called when
                // there is at least one receipt to compare.
                if (Objects.equals(receipt.getValue("product-id"), CollectionsKt.first(purchase.getProducts()))) {
                  match = receipt;
                  break;
                }
              }
              if (match != null) {
                processed = match.getValue("is-processed");
              }
            }
          }
          // The purchase counts as done only once the server marks its receipt as processed.
          if (Objects.equals(processed, "True")) {
            RxBus.instance.post(new PurchaseProcessedEvent());
            Outcome processedOutcome = response.result;
            ApiSuccess processedResult = processedOutcome instanceof ApiSuccess ? (ApiSuccess) processedOutcome : null;
            Object body = processedResult != null ? processedResult.body : null;
            SuccessState successState = new SuccessState<>(body);
            // Only a processed purchase is completed with the billing client, after the processed
            // event is posted and the success state is built from the response body.
            accountViewModel.billing.complete(purchase, new app.account.AcknowledgeListener(accountViewModel, purchase));
            state = successState;
          } else {
            // An unprocessed receipt carries a bare Throwable with no message, so observers cannot
            // tell it from other failures by text.
            state = new ErrorState<>(new Throwable());
          }
        }
        purchaseState.setValue(state);
        return;
      case 10:
        CategoryLoader categoryLoader = (CategoryLoader) this.normalizeInternal;
        Function1 categoryCompletion = (Function1) this.readString;
        List categories = (List) object;
        // Same pattern as the books branch: wrap the new category list as a success on top of the
        // previous resource, then pass it to the captured completion.
        categoryLoader.categories = Resource.successDefaults(categoryLoader.categories, categories, false, 2, null);
        categoryCompletion.invoke(categoryLoader.categories);
        return;
      case 11:
        IssuesLoader issuesLoader = (IssuesLoader) this.normalizeInternal;
        Function1 completion = (Function1) this.readString;
        Throwable loadError = (Throwable) object;
        String errorMessage = loadError.getMessage();
        // A null error message becomes the empty string so the error resource always has text.
        issuesLoader.issues = Resource.createErrorDefaults(issuesLoader.issues, errorMessage == null ? "" : errorMessage, false, null, false, 12, null);
        completion.invoke(issuesLoader.issues);
        return;
      case 12:
        PublicationViewModel publicationViewModel = (PublicationViewModel) this.normalizeInternal;
        List latestIssues = (List) this.readString;
        Pair pair = (Pair) object;
        List issues = (List) pair.getFirst();
        List cids = (List) pair.getSecond();
        // postValue hands both lists to the main thread, and updateState then merges them with the
        // latest issues captured at request time.
        publicationViewModel.issues.postValue(issues);
        publicationViewModel.cids.postValue(cids);
        publicationViewModel.updateState(new IssuesStateUpdater(publicationViewModel, latestIssues));
        return;
      case 13:
        PublicationDetailsViewModel detailsViewModel = (PublicationDetailsViewModel) this.normalizeInternal;
        String query = (String) this.readString;
        Throwable detailsError = (Throwable) object;
        androidx.lifecycle.MutableLiveData<Resource<PublicationDetails>> details = detailsViewModel.details;
        String message = detailsError.getMessage();
        if (message == null) {
          message = "";
        }
        // The failure keeps the error text, and the query that failed is saved as pendingQuery
        // afterwards.
        details.setValue(new Resource.Failure<>(message, true, null, 12));
        detailsViewModel.pendingQuery = query;
        return;
      case 14:
        List previousItems = (List) this.normalizeInternal;
        SearchViewModel2 searchViewModel = (SearchViewModel2) this.readString;
        BookPagedResult book = (BookPagedResult) object;
        // Builds a fresh list of the previous page items followed by the new page, so the captured
        // list is not changed.
        ArrayList items = new ArrayList();
        if (previousItems != null) {
          items.addAll(previousItems);
        }
        items.addAll(book.getItems());
        androidx.lifecycle.MutableLiveData results = searchViewModel.results;
        Object value = null;
        // A success is built only when results already has a value; the has-more flag is true
        // whenever the page returned a continuation token.
        if (results.getValue() != null) {
          value = new Resource.Success<>(items, book.continuationToken != null);
        }
        results.setValue(value);
        // The token is stored for the next page request; a null token marks the last page.
        searchViewModel.nextPageToken = book.continuationToken;
        return;
      case 15:
        CommentsThreadView commentsThreadView = (CommentsThreadView) this.normalizeInternal;
        CommentItem attachment = (CommentItem) this.readString;
        CommentsThread comment = (CommentsThread) object;
        // Hides progress, replaces the thread, rebuilds the adapter from the thread, article and
        // listener, then scrolls to the captured item before refreshing the views.
        commentsThreadView.progressView.setVisibility(8);
        commentsThreadView.thread = comment;
        commentsThreadView.adapter = new CommentsAdapter(commentsThreadView.thread, commentsThreadView.article, commentsThreadView.listener);
        commentsThreadView.bindAdapter();
        commentsThreadView.commentsList.scrollTo(attachment);
        commentsThreadView.updateViews();
        return;
      default:
        ReaderViewModel readerViewModel = (ReaderViewModel) this.normalizeInternal;
        ObjectRef valueRef = (ObjectRef) this.readString;
        List cidList = (List) object;
        // The newspaper counts as listed when its cid appears in the returned cid list.
        boolean contains = cidList.contains(readerViewModel.session.newspaper.cid);
        ReadingSession session = readerViewModel.session;
        Publication newspaper = session.newspaper;
        newspaper.isListed = contains;
        Service sessionService = session.source.service;
        // Radio is offered only when the session has a service, that service is not restricted,
        // and the newspaper supports radio.
        boolean radioEnabled = sessionService != null && !sessionService.restricted && newspaper.isRadioSupported();
        // Copies the current state, keeping most fields and replacing the captured element, the
        // current mode and the radio flag, then publishes the copy.
        ReaderState newState = ReaderState.copy((ReaderState) readerViewModel.state.getValue(), null, null, false, false, null, null, null, null, null,
            null, false, false, false, false, false, null, null, false, false, false, null, null, null,
            null, valueRef.element, readerViewModel.getMode(), radioEnabled, null, false, false, 956301311);
        readerViewModel.mutableState.setValue(newState);
        return;
    }
  }

  @Override // BiConsumer
  public void accept(Object obj, Object p1) {
    // Ignores both arguments and passes the loader's cachedNames to the completion, so callers get
    // the cache as it stands when the call completes.
    Function1 completion = (Function1) this.normalizeInternal;
    ServiceResourceLoader loader = (ServiceResourceLoader) this.readString;
    completion.invoke(loader.cachedNames);
  }

  @Override // Dialogs.ArticleChangeListener
  public void onArticleChanged(int pos) {
    // The position argument is unused; the new mode comes from the captured object.
    NewspaperView newspaperView = (NewspaperView) this.normalizeInternal;
    ReaderMode mode = (ReaderMode) this.readString;
    newspaperView.setReaderMode(mode);
    ReaderPreferences preferences = newspaperView.preferences;
    // The new_article_view preference is written as the opposite of its current value.
    boolean enabled = !preferences.isNewArticleViewEnabled();
    android.support.v4.media.c_2.g(preferences.prefs, "new_article_view", enabled);
    PageArticle article = newspaperView.readerView.getState().article;
    Page page;
    // The state's article is kept only if it lies on the controller's current page; otherwise the
    // first article of that page is used, and a page without articles leaves none.
    if (article == null || (page = article.page) == null || page.number != newspaperView.controller.currentPage) {
      article = null;
    }
    if (article == null) {
      ReaderController controller = newspaperView.controller;
      List<PageArticle> articles = controller.layout.getPage(controller.currentPage).articles;
      if (articles != null && !articles.isEmpty()) {
        article = articles.get(0);
      }
    }
    if (article != null) {
      // The chosen article id is stored in the static lastArticleId before the view is recreated;
      // with no article the previous id is left as it was.
      NewspaperView.lastArticleId = article.getId();
    }
    newspaperView.recreate();
  }


  /**
   * Takes the two captured objects first and the selector last; the order of obj and obj2 must
   * match what the chosen branch casts.
   */
  public ActionDispatcher(Object obj, Object obj2, int jump) {
    super();
    this.jump = jump;
    this.normalizeInternal = obj;
    this.readString = obj2;
  }

  @Override // Transformer
  public Object transform(PendingTask task) {
    switch (this.jump) {
      case 1:
        Context context = (Context) this.normalizeInternal;
        Intent intent = (Intent) this.readString;
        // Only on platforms with background limits and a task result of exactly 402 is the
        // messaging service started and its task returned; any other result returns the original
        // task.
        return Platform.hasBackgroundLimits() && ((Integer) task.getResult()).intValue() == 402
            ? MessagingServiceLauncher.start(context, intent).continueWith(androidx.window.layout.t_2.c, ResultContinuation.INSTANCE) : task;
      default:
        PendingRequests requests = (PendingRequests) this.normalizeInternal;
        String articleUrl = (String) this.readString;
        // Removes the article url from the in-flight set while holding the requests lock, so the
        // same url can be requested again; the task passes through unchanged.
        synchronized (requests) {
          requests.inFlight.remove(articleUrl);
          return task;
        }
    }
  }

  @Override // SyncGuard.CriticalSection
  public Object resolve() {
    // Runs as a SyncGuard critical section and returns the events the uploader's store holds for
    // the captured context.
    EventUploader uploader = (EventUploader) this.normalizeInternal;
    EventContext eventContext = (EventContext) this.readString;
    return uploader.store.loadEvents(eventContext);
  }

  @Override // ResultCallback
  public void onResult(QueryResult queryResult, List list) {
    SingleEmitter emitter = (SingleEmitter) this.readString;
    // The query result is ignored; a null list is replaced by an empty list so the emitter always
    // succeeds and never signals an error.
    if (list != null) {
      ((SingleEmitter) emitter).onSuccess(list);
    } else {
      List publications = EmptyList.INSTANCE;
      ((SingleEmitter) emitter).onSuccess(publications);
    }
  }

  @Override // Predicate
  public boolean test(Object obj) {
    RenderScheduler renderScheduler = (RenderScheduler) this.normalizeInternal;
    WeakReference reference = (WeakReference) this.readString;
    // Returns true when the scheduler is stopped or the target view has been collected, so a
    // render loop checked with it ends in either case.
    return renderScheduler.isStopped() || reference.get() == null;
  }

    /** Finds screens' routers for the order screens. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The activity's main router; null when the activity hosts none. */
        public com.evsanor.pressreader.android.core.RouterFragment getMainRouter(android.app.Activity activity) {
            // Only activities that implement ActivityHost are asked for a router.
            return activity instanceof host.ActivityHost ? ((host.ActivityHost) activity).getMainRouter() : null;
        }
    }

    /**
     * Opens the order screen in the router: the title cid from its issue of date (yyyyMMdd), with
     * the store product to buy and the service it is bought on.
     */
    public void openOrder(com.evsanor.pressreader.android.core.RouterFragment router, String productId, String cid, String date, String serviceName) {
        // A null router makes the call a no-op and no fragment is created.
        if (router == null) {
            return;
        }
        app.order.OrderFragment fragment = new app.order.OrderFragment();
        // All four values go into the fragment's argument bundle before openFragment, so they are
        // present when the fragment is opened.
        android.os.Bundle args = fragment.getArgs();
        args.putString("new_order_cid", cid);
        args.putString("new_order_date", date);
        args.putString("product_id", productId);
        args.putString("service_name", serviceName);
        router.openFragment(fragment);
    }
}
