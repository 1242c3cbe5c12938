package ed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.core.Resource;
import bd.AutoDeliverySubscription;

/** The auto-delivery screen: the current service's subscriptions as a loading state. */
public final class AutoDeliveryViewModel extends ViewModel {
    public final MutableLiveData<Resource<List<AutoDeliverySubscription>>> subscriptions =
            new MutableLiveData<>(new Resource.Loading<>());
}
