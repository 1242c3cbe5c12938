/*
 * A hotspot status observer that, when the current service has hotspots and the new status is
 * enabled and active, fetches hotzone information on the io scheduler. It hands the result to
 * HubResultConsumer kind 1, which updates the view model's loading flag and posts a refresh.
 */
package app.publications;

import android.util.Pair;

import app.di.AppComponent3;

import com.evsanor.pressreader.android.core.Service;

import hotspot.HotspotManager;

import kotlin.jvm.internal.Intrinsics;

import schedulers.Schedulers;

import zones.HotspotStatus;

public final class ServiceChangeConsumer implements HotspotManager.StatusObserver {
    public final PublicationViewModel hubViewModel;

    public ServiceChangeConsumer(PublicationViewModel publicationViewModel) {
        this.hubViewModel = publicationViewModel;
    }

    @Override
    public final void accept(Object obj) {
        PublicationViewModel publicationViewModel = this.hubViewModel;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
        Service currentService = AppComponent3.getInstance().serviceManager().getCurrentService();
        // All four conditions must hold; with no current service or an inactive status, nothing is
        // fetched and nothing is posted.
        if (currentService != null && currentService.hotspotsEnabled && ((HotspotStatus) pair.first).isEnabled() && ((HotspotStatus) pair.first).active) {
            // The subscription is tracked in the view model's disposables. The fetch uses the cid
            // of the status, and no observeOn is applied, so the consumer runs on the io thread.
            publicationViewModel.disposables.add(AppComponent3.getInstance().hotspotManager().fetchHotzoneInfo(currentService, ((HotspotStatus) pair.first).cid).subscribeOn(Schedulers.io()).subscribe(new HubResultConsumer(publicationViewModel, 1)));
        }
    }
}
