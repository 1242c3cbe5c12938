package app.publications;

import app.bus.RxBus;
import app.catalog.CatalogProvider;
import app.dispatch.CallbackRouter;
import app.dispatch3.CatalogLoadedConsumer;
import app.dispatch4.MultiCallback;
import app.events.CatalogUpdateEvent;
import app.events.ServiceChange;
import app.events.ServiceRecord;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogItem;
import kotlin.collections.EmptyList;

/**
 * Tracks service changes and whether the catalog of a service needs loading.
 */
public final class ServiceViewModel extends androidx.lifecycle.x0_2 {

    public final mn.a_2 disposables = new mn.a_2();
    public final androidx.lifecycle.g0_2<Boolean> loadingLiveData = new androidx.lifecycle.g0_2<>();
    public final androidx.lifecycle.g0_2<ViewAction> stateLiveData = new androidx.lifecycle.g0_2<>();

    public ServiceViewModel() {
        // Loading starts false, so observers see a defined value before any check.
        this.loadingLiveData.l(Boolean.FALSE);
        this.disposables.b(RxBus.instance.listen(ServiceChange.class).k(ln.a_2.a()).l(new CallbackRouter(this, 28)));
        this.disposables.b(RxBus.instance.listen(ServiceRecord.class).k(ln.a_2.a()).l(new MultiCallback(this, 8)));
    }

    /**
     * A null catalog posts nothing. A stale catalog shows loading and waits for a catalog update.
     * A fresh catalog posts the empty state at once.
     */
    public final void checkService(Service service) {
        CatalogItem catalogItem = CatalogProvider.getCatalog(service, false);
        if (catalogItem != null) {
            if (catalogItem.needsRefresh()) {
                this.loadingLiveData.m(Boolean.TRUE);
                mn.a_2 compositeDisposable = this.disposables;
                kn.i_2 events = RxBus.instance.listen(CatalogUpdateEvent.class);
                // The fallback event carries the current catalog item with an empty list.
                CatalogUpdateEvent defaultEvent = new CatalogUpdateEvent(catalogItem, EmptyList.INSTANCE);
                kn.u_2 stream = new tn.h_2<>(events, defaultEvent).u(ln.a_2.a());
                CatalogLoadedConsumer consumer = new CatalogLoadedConsumer(catalogItem, this, 7);
                rn.d_2 observer = new rn.d_2<>(consumer);
                stream.d(observer);
                // Added to disposables so that teardown stops waiting for the update.
                compositeDisposable.b(observer);
            } else {
                this.postEmptyState();
            }
        }
    }

    @Override
    public final void e() {
        // Also drops the two bus listeners registered in the constructor.
        this.disposables.d();
    }

    public final void postEmptyState() {
        this.stateLiveData.m(new ViewAction.Empty());
    }
}
