package callbacks;

import com.evsanor.pressreader.android.core.Service;

import app.books.ServiceCacheManager;
import app.core.Resource;
import app.core.SubscriptionState;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Error callbacks picked by kind; kind 1, the only one built: a service's subscription state failed to load; its
 * subject turns to a recoverable Failure that keeps the data it held.
 */
public final class ErrorCallbackDispatcher implements Consumer<Throwable> {
    public final BehaviorSubject<Resource<SubscriptionState>> subject;

    public ErrorCallbackDispatcher(ServiceCacheManager manager, Service service, BehaviorSubject<Resource<SubscriptionState>> subject, int kind) {
        this.subject = subject;
    }

    @Override
    public void accept(Throwable error) {
        Resource<SubscriptionState> current = subject.getValue();
        subject.onNext(new Resource.Failure<>(error.getMessage(), true, current != null ? current.getData() : null, false));
    }
}
