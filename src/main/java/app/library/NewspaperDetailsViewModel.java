/*
 * Holds the state of one publication's issue detail screen and publishes it to the view through Rx
 * subjects. newspaper and result must be assigned before most methods run, because their getters
 * throw Kotlin's uninitialized property exception when they are unset. The download state is
 * derived from the library manager's item and the helper's known issue keys. It is re-derived,
 * among other calls, on updates from the reader download callback and from the download listener.
 * Calendar navigation uses the same LatestIssuesRepository that onCleared clears.
 */
package app.library;

import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.lifecycle.ViewModel;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;

import app.catalog.Publication;

import app.callbacks2.ReaderActivity;

import app.core.ContextHolder;
import app.core.NetworkUtils;
import app.core.OrderHelper;

import app.di.AppComponent3;

import app.issue.LibraryItem;

import app.ui.catalog.SubscriptionCatalogView;

import catalog2.LatestIssuesRepository;

import dates.DateFormatHelper;

import downloads.listeners.DownloadCallback;

import download.MyLibraryGroupItem;
import reader.open.ReaderDownloadCallback;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NewspaperDetailsViewModel extends CalendarViewModel {
    /**
     * Holds the reader download callback once attachDownloadProgress has installed it, along with
     * the issue keys and the key date format used by updateDownloadState.
     */
    public final DateFormatHelper dateFormat;
    public final io.reactivex.subjects.PublishSubject<IssueDateInfo> issueDateSubject;
    public final io.reactivex.subjects.BehaviorSubject<NewspaperDownloadProgress.State> downloadStateSubject;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final ContextHolder dateFormatWrapper;
    public final io.reactivex.subjects.BehaviorSubject<Boolean> visibilitySubject;
    /**
     * Only ever given TRUE, by markUpdated.
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject;
    public final io.reactivex.subjects.BehaviorSubject<Boolean> placeholderSubject;
    public final io.reactivex.subjects.BehaviorSubject<Boolean> availabilitySubject;
    public final io.reactivex.subjects.BehaviorSubject<Boolean> downloadingSubject;
    public final io.reactivex.subjects.PublishSubject<String> titleSubject;
    /** Each event closes the order screen. */
    public final io.reactivex.subjects.PublishSubject<Object> eventSubject = io.reactivex.subjects.PublishSubject.create();
    public final io.reactivex.subjects.BehaviorSubject<MyLibraryGroupItem> myLibraryItemSubject;
    public String sectionId;
    public final DownloadCallback downloadCallback;
    public io.reactivex.subjects.BehaviorSubject<Boolean> progressSubject;
    public final LatestIssuesRepository retryPolicy;
    /**
     * The page range and sectionId are passed unchanged to each page loader made by
     * createPageLoader.
     */
    public int lastPage;
    public int firstPage;
    public Publication newspaper;
    public OrderHelper.OrderState result;
    public io.reactivex.internal.observers.LambdaObserver downloadSubscription;

    public NewspaperDetailsViewModel(ContextHolder contextHolder) {
        Intrinsics.checkNotNullParameter(contextHolder, "dateFormatWrapper");
        this.dateFormatWrapper = contextHolder;
        this.sectionId = "";
        this.dateFormat = new DateFormatHelper();
        this.downloadingSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.availabilitySubject = io.reactivex.subjects.BehaviorSubject.create();
        this.placeholderSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.progressSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.visibilitySubject = io.reactivex.subjects.BehaviorSubject.create();
        this.myLibraryItemSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.downloadStateSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.loadingSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.titleSubject = io.reactivex.subjects.PublishSubject.create();
        this.issueDateSubject = io.reactivex.subjects.PublishSubject.create();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.retryPolicy = new LatestIssuesRepository(0, 3);
        // Listener given to the reader callback in refreshDownloadState. A state change re-derives
        // the download state, and the current group item is the last one published, or null before
        // any has been published.
        this.downloadCallback = new DownloadCallback() {
            @Override
            public final void onStateChanged() {
                NewspaperDetailsViewModel.this.updateDownloadState();
                NewspaperDetailsViewModel.this.markUpdated();
            }

            @Override
            public final MyLibraryGroupItem getMyLibraryGroupItem() {
                return NewspaperDetailsViewModel.this.myLibraryItemSubject.getValue();
            }
        };
    }

    @Override
    public final void onCleared() {
        // The download subscription is disposed only when it is set, and the field is then
        // cleared, so clearing a second time does not dispose it again.
        io.reactivex.internal.observers.LambdaObserver disposable = this.downloadSubscription;
        if (disposable != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(disposable);
            this.downloadSubscription = null;
        }
        this.retryPolicy.clear();
        this.disposables.clear();
    }

    /**
     * Builds the weekday abbreviation in the default locale, then a comma and a space, then the
     * date in the context's medium format. It returns an empty string when the newspaper has no
     * issue date, and it makes a new SimpleDateFormat on each call.
     */
    public final String formatIssueDate() {
        StringBuilder sb = new StringBuilder();
        Format simpleDateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
        Object obj = getNewspaper().issueDate;
        if (obj == null) {
            return "";
        }
        StringBuilder append = sb.append(simpleDateFormat.format(obj)).append(", ");
        Format mediumDateFormat = DateFormat.getMediumDateFormat(this.dateFormatWrapper.context);
        Intrinsics.checkNotNullExpressionValue(mediumDateFormat, "getMediumDateFormat(context)");
        Date date = getNewspaper().issueDate;
        return append.append(mediumDateFormat.format(date != null ? date : "")).toString();
    }

    /**
     * Installs a DownloadObserver as the helper's callback, then derives the state, marks loading
     * and binds the callback to the current library item. Until this has been called,
     * refreshDownloadState and requestDownload skip the callback.
     */
    public final void attachDownloadProgress(ReaderActivity readerActivity) {
        this.dateFormat.setCallback(new DownloadObserver(readerActivity, this));
        updateDownloadState();
        markUpdated();
        refreshDownloadState();
    }

    /**
     * Wraps the library item found for the result's issue code and date, which may be absent, then
     * publishes the wrapper and, when a reader callback is installed, attaches the wrapper to it
     * together with downloadCallback. result and its issueDate must be set.
     */
    public final void refreshDownloadState() {
        MyLibraryGroupItem libraryGroupItem = new MyLibraryGroupItem(AppComponent3.getInstance().getLibraryManager().findItem(getResult().issueCode, getResult().issueDate.date));
        this.myLibraryItemSubject.onNext(libraryGroupItem);
        DownloadCallback downloadCallback2 = this.downloadCallback;
        ReaderDownloadCallback readerDownloadCallback = (ReaderDownloadCallback) this.dateFormat.callback;
        if (readerDownloadCallback != null) {
            readerDownloadCallback.attach(libraryGroupItem, downloadCallback2);
        }
    }

    /**
     * Does nothing until attachDownloadProgress has installed a callback. Otherwise it starts the
     * download for the open issue with the result's service and download option, then marks
     * loading and re-derives the state.
     */
    public final void requestDownload(int i, boolean z) {
        ReaderDownloadCallback readerDownloadCallback = (ReaderDownloadCallback) this.dateFormat.callback;
        if (readerDownloadCallback != null) {
            readerDownloadCallback.startDownload(getNewspaper(), getResult().issueDate.date, getResult().service, i, z, getResult().downloadOption, false);
            markUpdated();
            updateDownloadState();
        }
    }

    public final void updateAvailability() {
        this.availabilitySubject.onNext(getResult().available);
    }

    /**
     * The caller owns the given composite; the loader is built from the newspaper and the current
     * section and page range.
     */
    public final SubscriptionCatalogView createPageLoader(io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(compositeDisposable, "subscription");
        return new SubscriptionCatalogView(getNewspaper(), compositeDisposable, this.sectionId, this.firstPage, this.lastPage);
    }

    /**
     * Throws when newspaper is unset, so code that may run before it is assigned reads the field
     * directly, as getState does.
     */
    public final Publication getNewspaper() {
        Publication publication = this.newspaper;
        if (publication != null) {
            return publication;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newspaper");
        throw null;
    }

    public final void markUpdated() {
        this.loadingSubject.onNext(Boolean.TRUE);
    }

    public final void setLoading(boolean z) {
        this.placeholderSubject.onNext(Boolean.valueOf(z));
    }

    public final OrderHelper.OrderState getResult() {
        OrderHelper.OrderState orderState = this.result;
        if (orderState != null) {
            return orderState;
        }
        Intrinsics.throwUninitializedPropertyAccessException("result");
        throw null;
    }

    /**
     * Shows the download view first, then picks a state. With no library item, or a deleted one,
     * the state is Cloud when the issue code is non-empty, the date is set and the key built from
     * both is among the known issue keys, and None otherwise. A preview-only item gives Ready, a
     * queued one gives Cloud, and any other item gives Downloading.
     */
    public final void updateDownloadState() {
        NewspaperDownloadProgress.State state;
        this.visibilitySubject.onNext(Boolean.TRUE);
        LibraryItem libraryItem = AppComponent3.getInstance().getLibraryManager().findItem(getResult().issueCode, getResult().issueDate.date);
        if (libraryItem == null || libraryItem.deleted) {
            // Issues not stored locally are looked up among the known cloud issues.
            DateFormatHelper dateFormatHelper = this.dateFormat;
            String str = getResult().issueCode;
            Date date = getResult().issueDate.date;
            Objects.requireNonNull(dateFormatHelper);
            boolean z = true;
            if (TextUtils.isEmpty(str) || date == null) {
                z = false;
            }
            state = (z ? ((HashSet) dateFormatHelper.issueKeys).contains(android.support.v4.media.b_2.f(str).append(((SimpleDateFormat) dateFormatHelper.keyDateFormat).format(date)).toString()) : false) ? NewspaperDownloadProgress.State.Cloud : NewspaperDownloadProgress.State.None;
        } else if (libraryItem.isPreviewOnly()) {
            state = NewspaperDownloadProgress.State.Ready;
        } else if (libraryItem.isQueued()) {
            state = NewspaperDownloadProgress.State.Cloud;
        } else {
            state = NewspaperDownloadProgress.State.Downloading;
        }
        // Downloading hides the view again when the published group item or its item is missing,
        // or when that item is neither local only nor queued and connectivity is not limited. For
        // example, such an item on normal connectivity ends with visibility TRUE, then FALSE.
        if (state == NewspaperDownloadProgress.State.Downloading) {
            MyLibraryGroupItem groupItem = this.myLibraryItemSubject.getValue();
            if ((groupItem != null ? groupItem.item : null) == null || (!groupItem.item.isLocalOnly() && !groupItem.item.isQueued() && !NetworkUtils.isLimitedConnectivity())) {
                this.visibilitySubject.onNext(Boolean.FALSE);
            }
        }
        this.downloadStateSubject.onNext(state);
    }

    /** What the details and their calendar show now: the publication and the open issue, if set. */
    @Override
    public final CalendarViewModel.State getState() {
        // Reads the fields directly instead of through the throwing getters, and passes null for
        // each part not yet set.
        OrderHelper.OrderState order = this.result;
        return new CalendarViewModel.State(newspaper, order != null ? order.issueDate : null,
                order != null ? order.service : null, newspaper != null ? newspaper.cid : null);
    }

    @Override
    protected final LatestIssuesRepository issuesRepository() {
        // The same instance that CalendarDateListener.isNavigationEnabled queries and onCleared
        // clears.
        return retryPolicy;
    }
}
