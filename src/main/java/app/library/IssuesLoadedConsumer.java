/*
 * Delivers a loaded issue list to a MyLibraryViewModel's issuesSubject, with the behaviour chosen
 * by kind. Kind 0, used after updatePreventCleanup, first leaves selection mode, which also
 * empties the selection. Any other kind, used by loadIssues with 1, only publishes the list.
 */
package app.library;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IssuesLoadedConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final MyLibraryViewModel owner;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MyLibraryViewModel myLibraryViewModel = this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(myLibraryViewModel, "this$0");
                myLibraryViewModel.setSelectionEnabled(false);
                // issuesSubject is a BehaviorSubject, so the list is also replayed to later
                // subscribers.
                myLibraryViewModel.issuesSubject.onNext(list);
                return;
            default:
                MyLibraryViewModel myLibraryViewModel2 = this.owner;
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(myLibraryViewModel2, "this$0");
                myLibraryViewModel2.issuesSubject.onNext(list2);
                return;
        }
    }

    public IssuesLoadedConsumer(MyLibraryViewModel myLibraryViewModel, int i) {
        this.kind = i;
        this.owner = myLibraryViewModel;
    }
}
