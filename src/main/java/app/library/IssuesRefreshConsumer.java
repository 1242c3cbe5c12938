/*
 * Consumer for MyLibraryViewModel refreshes, with the behaviour chosen by kind. Kind 0 handles a
 * library changed event and ignores its contents: it reads the issues again and hands the result
 * to a SwitchingCallback bound to issuesSubject. Any other kind, used by reload with 1, ends
 * selection mode and publishes the given list.
 */
package app.library;

import app.issue.LibraryItem;
import app.issue.LibraryManager;

import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IssuesRefreshConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final MyLibraryViewModel owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MyLibraryViewModel myLibraryViewModel = this.owner;
                LibraryManager.LibraryChangedEvent libraryChangedEvent = (LibraryManager.LibraryChangedEvent) obj;
                Intrinsics.checkNotNullParameter(myLibraryViewModel, "this$0");
                // The read runs on the single scheduler set inside getIssuesObservable, and its
                // result is delivered on the Android main thread.
                io.reactivex.Single single = myLibraryViewModel.getIssuesObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                io.reactivex.subjects.BehaviorSubject<List<LibraryItem>> subject = myLibraryViewModel.issuesSubject;
                single.subscribe(new SwitchingCallback(subject, 0));
                return;
            default:
                MyLibraryViewModel myLibraryViewModel2 = this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(myLibraryViewModel2, "this$0");
                myLibraryViewModel2.setSelectionEnabled(false);
                myLibraryViewModel2.issuesSubject.onNext(list);
                return;
        }
    }

    public IssuesRefreshConsumer(MyLibraryViewModel myLibraryViewModel, int i) {
        this.kind = i;
        this.owner = myLibraryViewModel;
    }
}
