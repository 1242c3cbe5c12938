/*
 * Reacts to hotspot status updates for one of two view models held under a common type and cast by
 * mode: 0 means PublicationsHubViewModel and any other value means ContentViewModel, so a
 * mismatched pair fails with ClassCastException.
 */
package app.publications;

import android.os.Handler;
import android.util.Pair;
import app.order.ContentViewModel;
import app.order.HotzoneConsumer;
import binding.NewspaperThumbnailBinder;
import com.evsanor.pressreader.android.core.Service;
import hotspot.HotspotManager;
import status.HotspotStatus;
import threading.ThreadUtils;

public final class StatusConsumer implements HotspotManager.StatusObserver {

    // Selects which view model handles the status.
    public final int mode;
    public final androidx.lifecycle.x0_2 viewModel;

    public StatusConsumer(androidx.lifecycle.x0_2 owner, int i) {
        this.mode = i;
        this.viewModel = owner;
    }

    @Override // hotspot.HotspotManager.StatusObserver
    public final void accept(Object obj) {
        int i = this.mode;
        if (i != 0) {
            ContentViewModel contentViewModel = (ContentViewModel) this.viewModel;
            Pair pair = (Pair) obj;
            Service service = contentViewModel.serviceManager.getCurrentService();
            // Hotzones load only when a current service exists with hotzones enabled and the
            // status in pair.first is both available and updated; otherwise the event is ignored.
            if (!(service == null || !service.hotzonesEnabled || !((HotspotStatus) pair.first).isAvailable() || !((HotspotStatus) pair.first).updated)) {
                NewspaperThumbnailBinder.addDisposable(contentViewModel.disposables, contentViewModel.hotzoneRepository.load(service, ((HotspotStatus) pair.first).id).u(ln.a_2.a()).C(new HotzoneConsumer(contentViewModel, 1)));
            }
        } else {
            PublicationsHubViewModel publicationsHubViewModel = (PublicationsHubViewModel) this.viewModel;
            Pair pair = (Pair) obj;
            Handler handler = ThreadUtils.getHandler();
            // The hub's handling is posted to the ThreadUtils handler instead of running inline,
            // so it runs later on that handler's thread.
            handler.post(new androidx.lifecycle.j_2(publicationsHubViewModel, pair, 9));
        }
    }
}
