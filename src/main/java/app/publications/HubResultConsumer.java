/*
 * An RxJava consumer whose behaviour is chosen by kind. Kind 0 handles a Resource and kind 1
 * handles a HotzoneInfo, and both may signal isRefreshing on the target PublicationViewModel.
 * postValue is used because, as in ServiceChangeConsumer, the result can arrive on an io thread.
 */
package app.publications;

import app.core.Resource;
import app.di.AppComponent3;
import app.util.AppUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import hotzone.HotzoneInfo;
import zones.HotspotStatus;

public final class HubResultConsumer implements Consumer {
    public final int kind;
    public final PublicationViewModel target;

    public HubResultConsumer(PublicationViewModel publicationViewModel, int kind) {
        this.kind = kind;
        this.target = publicationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Every kind other than 0 takes the hotzone branch.
        switch (this.kind) {
            case 0:
                PublicationViewModel publicationViewModel = this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                // Refresh is signalled only for a successful resource once issues are ready; any
                // other result is ignored.
                if (AppUtils.isSuccessResult(resource) && publicationViewModel.isIssuesReady.get()) {
                    publicationViewModel.isRefreshing.postValue(Boolean.TRUE);
                    return;
                }
                return;
            default:
                PublicationViewModel publicationViewModel2 = this.target;
                HotzoneInfo hotspotResult = (HotzoneInfo) obj;
                Intrinsics.checkNotNullParameter(publicationViewModel2, "this$0");
                HotspotStatus status = AppComponent3.getInstance().hotspotManager().currentStatus;
                // loading becomes true only when a hotzone result exists and the current hotspot
                // status is both enabled and active. Refresh is posted in every case.
                publicationViewModel2.loading = hotspotResult != null && status.isEnabled() && status.active;
                publicationViewModel2.isRefreshing.postValue(Boolean.TRUE);
                return;
        }
    }
}
