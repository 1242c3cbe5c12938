/*
 * View model that tracks the current service's catalogue and tells the screen when it can show its
 * state. From construction on, bus events for service changes and service records are handled on
 * the main thread, and checkService decides whether the catalogue must be waited for.
 * loadingLiveData shows that a refresh is under way, and stateLiveData receives an empty
 * ViewAction when the screen should show its state.
 */
package app.publications;

import app.order.ViewAction;
import bus.RxBus;
import app.catalog.CatalogProvider;
import app.dispatch.CallbackRouter;
import app.dispatch3.CatalogLoadedConsumer;
import app.dispatch4.MultiCallback;
import app.events.CatalogUpdateEvent;
import events.ServiceChange;
import events.ServiceRecord;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CatalogItem;
import kotlin.collections.EmptyList;

public final class ServiceViewModel extends androidx.lifecycle.ViewModel {

    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData = new androidx.lifecycle.MutableLiveData<>();
    /** The loading flag under the name the catalogue callbacks use (the same LiveData). */
    public final androidx.lifecycle.MutableLiveData<Boolean> loading = loadingLiveData;
    public final androidx.lifecycle.MutableLiveData<ViewAction> stateLiveData = new androidx.lifecycle.MutableLiveData<>();

    public ServiceViewModel() {
        // setValue only works on the main thread, so the view model must be created there; later
        // updates use postValue and may come from any thread.
        this.loadingLiveData.setValue(Boolean.FALSE);
        // Both subscriptions go into disposables, so onCleared ends them together with the view
        // model.
        this.disposables.add(RxBus.instance.listen(ServiceChange.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackRouter(this, 28)));
        this.disposables.add(RxBus.instance.listen(ServiceRecord.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MultiCallback(this, 8)));
    }

    public final void checkService(Service service) {
        CatalogItem catalogItem = CatalogProvider.getCatalog(service, false);
        // A service without a catalogue leaves both LiveData untouched.
        if (catalogItem != null) {
            if (catalogItem.needsRefresh()) {
                this.loadingLiveData.postValue(Boolean.TRUE);
                io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
                io.reactivex.Flowable events = RxBus.instance.listen(CatalogUpdateEvent.class);
                CatalogUpdateEvent defaultEvent = new CatalogUpdateEvent(catalogItem, EmptyList.INSTANCE);
                // Waits for the first CatalogUpdateEvent on the bus; if the event stream completes
                // without one, the default event built from this catalogue item and an empty list
                // is used instead.
                io.reactivex.Single stream = new io.reactivex.internal.operators.flowable.FlowableElementAtSingle<>(events, 0L, defaultEvent).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                CatalogLoadedConsumer consumer = new CatalogLoadedConsumer(catalogItem, this, 7);
                io.reactivex.internal.observers.BiConsumerSingleObserver observer = new io.reactivex.internal.observers.BiConsumerSingleObserver<>(consumer);
                stream.subscribe(observer);
                compositeDisposable.add(observer);
            } else {
                // A catalogue that needs no refresh goes straight to the empty state without
                // showing progress.
                this.postEmptyState();
            }
        }
    }

    @Override
    public final void onCleared() {
        this.disposables.clear();
    }

    public final void postEmptyState() {
        this.stateLiveData.postValue(new ViewAction.Empty());
    }

    /** The service's catalogue is loaded: the screen shows its state again. */
    public final void reload() {
        postEmptyState();
    }
}
