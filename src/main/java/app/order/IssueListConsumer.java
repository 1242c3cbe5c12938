/*
 * Feeds issue data into the order view model, with the id from construction choosing the branch: 0
 * reacts to an issue-target event, and any other value handles a Resource holding the issue list.
 * The list branch turns each Publication into an IssueDateInfo and picks the first date when none
 * is selected yet. It then pushes the loading and subscribed flags into the published ContentState
 * and refreshes the empty state. Cached results are skipped entirely.
 */
package app.order;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.catalog.Publication;
import app.core.OrderHelper;
import app.core.Resource;
import kotlin.jvm.internal.Intrinsics;

public final class IssueListConsumer implements io.reactivex.functions.Consumer {
    public final int $r8$classId;
    public final PublicationViewModel f$0;

    public IssueListConsumer(PublicationViewModel publicationViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = publicationViewModel;
    }

    /** The order view model under its other name: ViewModelFactory builds it as a PublicationViewModel. */
    public IssueListConsumer(ContentViewModel contentViewModel, int i) {
        this((PublicationViewModel) contentViewModel, i);
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        PublicationViewModel publicationViewModel = this.f$0;
        switch (i) {
            case 0:
                OrderHelper.IssueTarget issueTarget = (OrderHelper.IssueTarget) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(issueTarget, "event");
                // Acts only when the event names the issue code the order state already holds;
                // other targets are ignored.
                if (Intrinsics.areEqual(publicationViewModel.viewState.orderState.issueCode, issueTarget.issueCode)) {
                    publicationViewModel.post(new androidx.activity.g_2(publicationViewModel, 14));
                    return;
                }
                return;
            default:
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(resource, "items");
                // Cached resources return before Idle is sent, so no action at all follows them.
                if (resource instanceof Resource.Cached) {
                    return;
                }
                publicationViewModel.sendAction(ViewAction.Idle.INSTANCE);
                List list = (List) resource.getData();
                // A missing or empty list shows the empty state for a Failure or a Success. For any
                // other result nothing more happens.
                if (list == null || list.isEmpty()) {
                    if (resource instanceof Resource.Success) {
                        // A Success with no data still replaces the stored issues with a fresh
                        // empty list and ends loading before the empty state is shown.
                        publicationViewModel.viewState.issues = new ArrayList();
                        publicationViewModel.setLoading(false);
                    }
                    if (resource instanceof Resource.Failure || resource instanceof Resource.Success) {
                        publicationViewModel.updateEmptyState();
                        publicationViewModel.sendAction(ViewAction.Empty.INSTANCE);
                        return;
                    }
                    return;
                }
                // A non-empty list that is not a Success changes nothing beyond the Idle already
                // sent.
                if (resource instanceof Resource.Success) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        arrayList.add(new IssueDateInfo((Publication) it.next()));
                    }
                    // Auto-selects only when no date is chosen yet; for example, with three
                    // publications and no date, the first converted IssueDateInfo becomes the
                    // selection.
                    if (publicationViewModel.viewState.orderState.issueDate == null && !arrayList.isEmpty()) {
                        publicationViewModel.selectIssueDate((IssueDateInfo) arrayList.get(0));
                    }
                    ContentState contentState = (ContentState) publicationViewModel.stateFlow.getValue();
                    OrderHelper.OrderState orderState = publicationViewModel.viewState.orderState;
                    // Copies the current state with the order state's loading flag (passed twice)
                    // and its subscribed flag. orderState is read after selectIssueDate, so any
                    // flags that call changed are included.
                    publicationViewModel.mutableState.setValue(ContentState.copy$default(contentState, null, null, false, false, null, null, null, null, null, null, false, orderState.loading, false, orderState.subscribed, orderState.loading, null, null, false, false, false, null, null, null, null, false, false, false, null, false, false, 1073715199));
                    // issues is assigned only after the state copy; loading is then cleared, and
                    // updateEmptyState runs with the new list in place.
                    publicationViewModel.viewState.issues = arrayList;
                    publicationViewModel.setLoading(false);
                    publicationViewModel.updateEmptyState();
                    return;
                }
                return;
        }
    }
}
