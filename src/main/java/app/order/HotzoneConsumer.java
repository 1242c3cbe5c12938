/*
 * Routes two kinds of hotzone updates into the order view model. The id given at construction
 * picks the branch: 0 handles status-change events, and any other value handles new hotzone info.
 */
package app.order;

import kotlin.jvm.internal.Intrinsics;
import app.events.HotzoneStatusChangedEvent;
import hotzone.HotzoneInfo;

public final class HotzoneConsumer implements io.reactivex.functions.Consumer {
    public final int $r8$classId;
    public final PublicationViewModel f$0;

    public HotzoneConsumer(PublicationViewModel publicationViewModel, int i) {
        this.$r8$classId = i;
        this.f$0 = publicationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        PublicationViewModel publicationViewModel = this.f$0;
        switch (i) {
            case 0:
                HotzoneStatusChangedEvent hotzoneEvent = (HotzoneStatusChangedEvent) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                // The event's contents are never read; any status change just posts with a null
                // argument.
                publicationViewModel.post(null);
                return;
            default:
                HotzoneInfo hotzoneInfo = (HotzoneInfo) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(hotzoneInfo, "hotzoneInfo");
                // Stored first, so the view state already holds the new info when applyHotzoneInfo
                // is called.
                publicationViewModel.viewState.hotzoneInfo = hotzoneInfo;
                publicationViewModel.applyHotzoneInfo();
                return;
        }
    }
}
