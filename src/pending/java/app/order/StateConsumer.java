/*
 * Handles two streams for the order view model, with the id from construction choosing the branch.
 * 0 receives an error and marks the user as not signed in; any other value receives a
 * PublicationEvent and copies its flagE onto the displayed publication.
 */
package app.order;

import kotlin.jvm.internal.Intrinsics;
import events.PublicationEvent;

public final class StateConsumer implements nn.e {
    public final int $r8$classId;
    public final PublicationViewModel f$0;

    public StateConsumer(PublicationViewModel publicationViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = publicationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        PublicationViewModel publicationViewModel = this.f$0;
        switch (i) {
            case 0:
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                // Any error, whatever its type, sets signedIn to FALSE and refreshes; the
                // throwable itself is not read.
                publicationViewModel.signedIn = Boolean.FALSE;
                publicationViewModel.refreshState();
                return;
            default:
                PublicationEvent publicationEvent = (PublicationEvent) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                // Events for other publications are ignored; matching uses the publications'
                // equals.
                if (Intrinsics.areEqual(publicationEvent.publication, publicationViewModel.viewState.publication)) {
                    // The value is written both into the held publication and into the published
                    // state copy, which keeps the two in step.
                    publicationViewModel.viewState.publication.flagE = publicationEvent.publication.flagE;
                    ContentState contentState = (ContentState) publicationViewModel.stateFlow.getValue();
                    publicationViewModel.mutableState.setValue(ContentState.copy$default(contentState, null, null, false, false, null, null, null, null, null, null, false, false, false, false, false, null, null, false, false, false, null, null, null, null, publicationEvent.publication.flagE, false, false, null, false, false, 1056964607));
                    return;
                }
                return;
        }
    }
}
