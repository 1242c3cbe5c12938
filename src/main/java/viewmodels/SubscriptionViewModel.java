package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.core.Resource;
import model.Subscription;

/** The user's subscriptions list and whether a change to it is still running. */
public final class SubscriptionViewModel extends ViewModel {
    public final MutableLiveData<Resource<List<Subscription>>> subscriptions = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
}
