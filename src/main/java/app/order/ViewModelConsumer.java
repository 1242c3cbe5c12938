/*
 * Applies subscription and newspaper-list updates to the order view model. The id from
 * construction selects the branch: 0 handles subscription events, and any other value handles a
 * list of newspapers.
 */
package app.order;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import events.SubscriptionEvent;

public final class ViewModelConsumer implements io.reactivex.functions.Consumer {
    public final int $r8$classId;
    public final PublicationViewModel f$0;

    public ViewModelConsumer(PublicationViewModel publicationViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = publicationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        PublicationViewModel publicationViewModel = this.f$0;
        switch (i) {
            case 0:
                SubscriptionEvent subscriptionEvent = (SubscriptionEvent) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                // The event's contents are ignored. onSubscriptionUpdated runs only while the
                // model reports no subscription, so once subscribed, further events do nothing.
                if (!publicationViewModel.isSubscribed()) {
                    publicationViewModel.onSubscriptionUpdated();
                }
                return;
            default:
                List newspapers = (List) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(newspapers, "newspapers");
                publicationViewModel.viewState.newspapers = newspapers;
                // The list is stored first; the list, filters and views are then rebuilt in that
                // order.
                publicationViewModel.updateList();
                publicationViewModel.updateFilters();
                publicationViewModel.updateViews();
                return;
        }
    }
}
