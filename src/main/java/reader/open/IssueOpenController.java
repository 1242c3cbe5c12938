/*
 * Drives the opening of a newspaper issue through an order. Options reach this controller's
 * fields, and start copies those fields into the shared OrderHelper and its state before calling
 * startOrder; the outcome comes back through order callbacks and a CallbackDispatcher. While the
 * app is loading, start shows a progress dialog and waits off the main thread, then passes control
 * to ReaderRunnable. openWithCallback reports a result at once or, for a completed order whose
 * issue is a full library item, listens for IssueEvent bus events with the callback and request
 * kept in pendingCallback and pendingRequest.
 */
package reader.open;

import android.app.ProgressDialog;

import com.android.billingclient.api.Purchase;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import app.article.ReaderRunnable;
import app.billing.PurchaseData;
import app.callbacks2.AppState;
import app.callbacks2.DispatchingConsumer;
import app.callbacks2.ReaderActivity;
import app.core.ClockTicker;
import app.core.OrderHelper;
import vb.CallbackDispatcher;
import app.actions.ArticleActions;
import app.issue.LibraryManager;
import app.issue.LibraryItem;
import dialogs.ProgressCancelListener;
import events.IssueEvent;

import java.util.Date;

public final class IssueOpenController {
    public final ReaderActivity activity;
    public final ArticleActions navigator;

    /**
     * Lazily supplies the dialog factory used for both progress dialogs.
     */
    public final dagger.Lazy<ClockTicker> dialogsProvider;

    public Service service;

    public Purchase purchase;

    /**
     * Set from controllerFactory on each start, so every order reuses that same OrderHelper
     * instance.
     */
    public OrderHelper controller;

    public final OrderHelper controllerFactory;

    public final dagger.Lazy<LibraryManager> libraryProvider;

    public OrderHelper.ResultCallback onComplete;

    public boolean skipCache;

    public NewspaperInfo newspaperInfo;

    public Date issueDate;

    public ProgressDialog progressDialog;

    public io.reactivex.internal.subscribers.LambdaSubscriber subscription;

    public OrderHelper.ResultCallback pendingCallback;

    public OrderHelper.OrderState pendingRequest;

    public boolean allowPurchase;

    public boolean autoOpen;

    public boolean fromNotification;

    public String publicationId;

    public boolean showPreview;

    public boolean keepPrevious;

    public boolean hasIssueList;

    public boolean forceRefresh;

    /**
     * Holds the wait-for-ready observer, so disposing this set cancels a pending call to
     * ReaderRunnable.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public IssueOpenController(ReaderActivity activity, OrderHelper controllerFactory,
                               ArticleActions navigator, dagger.Lazy<ClockTicker> dialogsProvider,
                               dagger.Lazy<LibraryManager> libraryProvider) {

        this.activity = activity;
        this.controllerFactory = controllerFactory;
        this.navigator = navigator;
        this.dialogsProvider = dialogsProvider;
        this.libraryProvider = libraryProvider;
    }

    /**
     * Copies OpenOptions into this controller and returns this for chaining. Each option feeds the
     * field shown: openInLibrary skipCache, showProgress showPreview, forceRefreshOpt autoOpen,
     * fromNotificationOpt forceRefresh, hasIssueListOpt hasIssueList, allowPurchaseOpt
     * fromNotification, keepPreviousOpt allowPurchase, checkAccess keepPrevious. start then copies
     * them on, e.g. openInLibrary ends up as controller.skipCache.
     */
    public final IssueOpenController applyOptions(OpenOptions options) {
        this.newspaperInfo = options.newspaperInfo;
        this.skipCache = options.openInLibrary;
        this.showPreview = options.showProgress;
        this.autoOpen = options.forceRefreshOpt;
        this.forceRefresh = options.fromNotificationOpt;
        this.hasIssueList = options.hasIssueListOpt;
        this.fromNotification = options.allowPurchaseOpt;
        this.allowPurchase = options.keepPreviousOpt;
        this.keepPrevious = options.checkAccess;
        return this;
    }

    /**
     * Dismisses only a dialog that is showing; an exception from dismiss is logged rather than
     * thrown.
     */
    public final void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Throwable th) {
                timber.log.Timber.e(th);
            }
        }
    }

    /**
     * While AppState.loading is true, shows an opening dialog, polls on the computation scheduler
     * until loading ends and calls back on the main thread, returning without touching the order.
     * Otherwise it copies publicationId, issueDate, service, the option flags and any purchase
     * into the OrderHelper, installs the callbacks, and calls startOrder last so every input is in
     * place first.
     */
    public final void start() {
        if (AppState.loading) {
            ClockTicker dialogs = dialogsProvider.get();
            CharSequence text = this.activity.getText(R.string.dlg_opening);
            progressDialog = dialogs.createProgressDialog(this.activity, text, true, null);
            this.progressDialog.show();
            // Retry once the app has finished loading
            io.reactivex.Completable waitForReady = new io.reactivex.internal.operators.completable.CompletableFromAction(WaitForReadyAction.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            // The observer is kept in disposables, so disposing them stops ReaderRunnable from
            // running after the wait.
            io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(new ReaderRunnable(this, 1));
            waitForReady.subscribe(observer);
            this.disposables.add(observer);
            return;
        }
        // Closes a dialog left by an earlier call made during loading; unlike dismissProgress, it
        // does not check isShowing first.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        controller = this.controllerFactory;
        final String str = this.publicationId;
        final Date date = this.issueDate;
        Service service = this.service;
        OrderHelper.OrderState orderState = this.controller.state;
        // publicationId fills both issueCode and cid, and issueDate is wrapped in IssueDateInfo
        // even when it is null.
        orderState.issueCode = str;
        orderState.cid = str;
        orderState.issueDate = new IssueDateInfo(date);
        orderState.service = service;
        orderState.autoOpen = this.autoOpen;
        this.controller.skipCache = this.skipCache;
        this.controller.isLong = this.showPreview;
        this.controller.newspaperInfo = this.newspaperInfo;
        this.controller.state.hasIssueList = this.hasIssueList;
        this.controller.showSingleIssueAsLatest = this.forceRefresh;
        this.controller.fromNotification = this.fromNotification;
        this.controller.allowPurchase = this.allowPurchase;
        this.controller.processAfterSignIn = this.keepPrevious;
        if (this.purchase != null) {
            // Only the purchase's first product is passed on, paired with its purchase token.
            this.controller.purchaseData = new PurchaseData((String) this.purchase.getProducts().get(0), this.purchase.getPurchaseToken());
        }
        // Success opens the returned issues in the activity; failure hands the response to
        // ArticleActions together with the activity's fragment.
        this.controller.orderCallbacks = new OrderHelper.OrderCallbacks() {

            @Override
            public final void onSuccess(GetIssuesResponse getIssuesResponse) {
                IssueOpenController.this.navigator.openIssues(IssueOpenController.this.activity, getIssuesResponse);
            }

            @Override
            public final void onFailure(GetIssuesResponse getIssuesResponse) {
                IssueOpenController.this.navigator.handleResponse(ArticleActions.fragmentOf(IssueOpenController.this.activity), getIssuesResponse, false);
            }
        };
        OrderHelper controller2 = this.controller;
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, 9);
        controller2.resultCallback = dispatcher;
        this.controller.startOrder();
    }

    /**
     * When checkLibrary and completed are both true and the library holds the issue as a
     * non-preview item, shows a processing dialog unless the item is queued, listens for
     * IssueEvent on the main thread and stores the callback and state for the event consumer. In
     * every other case resultCallback, if present, is called at once with completed.
     */
    public final void openWithCallback(ReaderActivity activity, OrderHelper.ResultCallback resultCallback, boolean completed, boolean checkLibrary, OrderHelper.OrderState state) {
        if (checkLibrary && completed) {
            LibraryItem item = this.libraryProvider.get()
                    .findItem(state.issueCode, state.issueDate != null ? state.issueDate.date : null);
            if (item != null && !item.isPreviewOnly()) {
                if (!item.isQueued()) {
                    // Cancelling this dialog goes to ProgressCancelListener; a queued item gets no
                    // dialog at all.
                    progressDialog = dialogsProvider.get().createProgressDialog(activity, activity.getText(R.string.dlg_processing), true, new ProgressCancelListener(this, 2));
                    progressDialog.show();
                }
                subscription = (io.reactivex.internal.subscribers.LambdaSubscriber) bus.RxBus.instance.listen(IssueEvent.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new DispatchingConsumer(this, 23), new OpenNewspaperErrorHandler(this, resultCallback, activity, completed));
                pendingCallback = resultCallback;
                pendingRequest = state;
                // Returns without calling resultCallback; if the bus stream fails,
                // OpenNewspaperErrorHandler calls it with completed.
                return;
            }
        }
        if (resultCallback != null) {
            resultCallback.onResult(completed);
        }
    }

    /**
     * Options for opening an issue; every flag starts false, and the constructor sets only the
     * NewspaperInfo. applyOptions shows which controller field each flag feeds.
     */
    public static final class OpenOptions {
        public NewspaperInfo newspaperInfo;
        public boolean openInLibrary;
        public boolean showProgress;
        public boolean forceRefreshOpt;
        public boolean fromNotificationOpt;
        public boolean allowPurchaseOpt;
        public boolean keepPreviousOpt;
        public boolean hasIssueListOpt;
        public boolean checkAccess;
        public OpenOptions(NewspaperInfo newspaperInfo) {
            this.openInLibrary = false;
            this.showProgress = false;
            this.forceRefreshOpt = false;
            this.fromNotificationOpt = false;
            this.allowPurchaseOpt = false;
            this.keepPreviousOpt = false;
            this.hasIssueListOpt = false;
            this.checkAccess = false;
            this.newspaperInfo = newspaperInfo;
        }
    }
}
