/*
 * Keeps the state of the library screen and publishes it through BehaviorSubjects: the issue list,
 * selection mode with its selected issues, and the column and row counts. The constructor wires
 * bus events and the issue subject. loadIssues, reload and updatePreventCleanup each read issues
 * through getIssuesObservable and push them to issuesSubject on the main thread. Subscriptions
 * kept in the inherited composite end in onCleared.
 */
package app.library;

import com.evsanor.pressreader.android.core.Service;

import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;

import app.issue.LibraryItem;
import app.issue.LibraryManager;

import app.api.ServiceApi;

import bus.RxBus;

import app.catalog.IssueListSource;

import app.core.BookPrefetcher;
import app.core.ServiceManager;

import analytics.ActionDispatcher;
import app.dispatch.CallbackRouter;

import app.dispatch4.DispatchSettings;

import app.events.MyLibraryEvent;
import app.events.MyLibraryItemsEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MyLibraryViewModel extends BaseViewModel {
    public int columnCount;
    public final LibraryManager myLibraryCatalog;
    /**
     * Copy of the latest list published on issuesSubject, replaced as a whole on every publish.
     */
    public final ArrayList loadedIssues;
    /**
     * Issues picked in selection mode, kept in insertion order without duplicates;
     * PreventCleanupTask reads this set and setSelectionEnabled(false) empties it.
     */
    public final LinkedHashSet selectedIssues;
    public boolean selectionEnabled;
    public final io.reactivex.subjects.BehaviorSubject<Set<LibraryItem>> selectedIssuesSubject;
    public final io.reactivex.subjects.BehaviorSubject<Boolean> selectionEnabledSubject;
    public final io.reactivex.subjects.BehaviorSubject<List<LibraryItem>> issuesSubject;
    public final io.reactivex.subjects.BehaviorSubject<Integer> countSubject;
    public final ServiceManager serviceManager;
    public int rowCount;

    public MyLibraryViewModel(LibraryManager myLibraryCatalog2, ServiceManager serviceManager2) {
        Intrinsics.checkNotNullParameter(myLibraryCatalog2, "myLibraryCatalog");
        Intrinsics.checkNotNullParameter(serviceManager2, "serviceManager");
        this.myLibraryCatalog = myLibraryCatalog2;
        this.serviceManager = serviceManager2;
        this.selectionEnabledSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.selectedIssuesSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.issuesSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.countSubject = io.reactivex.subjects.BehaviorSubject.create();
        this.loadedIssues = new ArrayList();
        this.selectedIssues = new LinkedHashSet();
        this.disposables.add(RxBus.instance.listen(MyLibraryEvent.class).subscribe(new ActionDispatcher(this, 18)));
        this.disposables.add(RxBus.instance.listen(MyLibraryItemsEvent.class).subscribe(new CallbackRouter(this, 21)));
        this.disposables.add(RxBus.instance.listen(LibraryManager.LibraryChangedEvent.class).subscribe(new IssuesRefreshConsumer(this, 0)));
        // The published issues are the loaded ones that "select all" selects.
        this.disposables.add(this.issuesSubject.subscribe(issues -> {
            this.loadedIssues.clear();
            this.loadedIssues.addAll(issues);
        }));
    }

    /**
     * Stores the grid size, publishes the row count and sets the item limit to the item count
     * times 1.29, truncated: 10 gives 12 and 0 gives 0. The fallback service is loaded together
     * with the issues and its result is dropped, so the list is published only when both have
     * finished. The method returns the issues subject at once, and that subject replays the latest
     * list.
     */
    public final io.reactivex.Observable<List<LibraryItem>> loadIssues(int i, int i2, int i3) {
        this.columnCount = i2;
        this.rowCount = i3;
        this.countSubject.onNext(i3);
        this.itemCount = i;
        this.itemLimit = (int) (((float) i) * 1.29f);
        Service fallbackService = this.serviceManager.getFallbackService();
        this.disposables.add(io.reactivex.Single.zip(ServiceApi.load(fallbackService), getIssuesObservable(), DispatchSettings.combiner).map(pair -> (List<LibraryItem>) ((kotlin.Pair) pair).getSecond()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IssuesLoadedConsumer(this, 1)));
        return this.issuesSubject;
    }

    /** Read one after another, so the list of the last library change is the one published last. */
    public final io.reactivex.Single<List<LibraryItem>> getIssuesObservable() {
        return io.reactivex.Single.fromCallable(new IssueListSource(this, 2)).map(new BookPrefetcher(this, 7)).subscribeOn(io.reactivex.schedulers.Schedulers.single());
    }

    public final void updatePreventCleanup(boolean z) {
        // The flag is first written for the selected issues on an io thread. Only after that
        // completes are the issues read again and selection mode ended on the main thread, so the
        // selection is not cleared before the task has read it.
        this.disposables.add(io.reactivex.Completable.fromAction(new PreventCleanupTask(this, z)).andThen(getIssuesObservable()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new IssuesLoadedConsumer(this, 0)));
    }

    /**
     * Publishes the flag before emptying the selection; enabling selection keeps whatever is
     * already selected.
     */
    public final void setSelectionEnabled(boolean z) {
        this.selectionEnabled = z;
        this.selectionEnabledSubject.onNext(Boolean.valueOf(z));
        if (!this.selectionEnabled) {
            this.selectedIssues.clear();
        }
    }

    /**
     * Reads the library's issues again and publishes them (selection mode ends); with refresh the
     * library is first synced with the server.
     */
    public final void reload(boolean refresh) {
        if (refresh) {
            this.myLibraryCatalog.refresh();
        }
        this.disposables.add(getIssuesObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new IssuesRefreshConsumer(this, 1)));
    }
}
