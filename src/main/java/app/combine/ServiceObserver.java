/*
 * Observer with two behaviours chosen by kind. Kind 0 merges like MergeSourceObserver, but it
 * passes the new value first and the other LiveData's current value second. Any other kind reacts
 * to a newly selected Service: the target is a shared Kotlin ObjectRef holding the last selected
 * service, extra is the cid and source is the PublicationViewModel to update.
 */
package app.combine;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.di.AppComponent3;
import app.publications.PublicationViewModel;

import com.evsanor.pressreader.android.core.Service;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ServiceObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object source;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Combines the new value with the current value of the other source.
                MutableLiveData result = (MediatorLiveData) this.target;
                Function2 merger = (Function2) this.extra;
                LiveData liveData = (LiveData) this.source;
                Intrinsics.checkNotNullParameter(result, "$result");
                Intrinsics.checkNotNullParameter(merger, "$merger");
                Intrinsics.checkNotNullParameter(liveData, "$liveData");
                result.setValue(merger.invoke(obj, liveData.getValue()));
                return;
            default:
                Ref.ObjectRef lastSelectedService = (Ref.ObjectRef) this.target;
                String str = (String) this.extra;
                PublicationViewModel publicationViewModel = (PublicationViewModel) this.source;
                Service service = (Service) obj;
                Intrinsics.checkNotNullParameter(lastSelectedService, "$lastSelectedService");
                Intrinsics.checkNotNullParameter(str, "$cid");
                Intrinsics.checkNotNullParameter(publicationViewModel, "this$0");
                // An equal service (compared with equals, null-safe) does nothing; only a change
                // is written into the shared ref, so the next event is compared against it.
                if (!Intrinsics.areEqual(service, lastSelectedService.element)) {
                    lastSelectedService.element = service;
                    // Saves the new service's id in the settings preferences under a key built
                    // from the fixed prefix and the cid; apply writes asynchronously, so this
                    // callback does not wait for the write.
                    AppComponent3.getInstance().getSettings().preferences.edit().putLong(android.support.v4.media.b_2.b("Order-PreferService-", str), service.id).apply();
                    publicationViewModel.prepareRequest(str);
                    publicationViewModel.loadFavoriteStatus();
                    publicationViewModel.updateSubscribed();
                    return;
                }
                return;
        }
    }

    public ServiceObserver(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
        this.source = obj3;
    }
}
