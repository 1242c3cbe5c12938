package publications;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.OrderHelper;

/** A publication's order screen state: the pending order and a signal when it changes. */
public class PublicationViewModel extends ViewModel {
    public OrderHelper.OrderState orderState;
    public final Signal orderStateChanged = new Signal();

    /** Tells observers the order state changed. */
    public static final class Signal extends MutableLiveData<Boolean> {
        public void publish(Boolean value) {
            postValue(value);
        }
    }
}
