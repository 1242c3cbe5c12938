/*
 * Runs a subscription request through the request function and reports it through LiveData:
 * loading turns true first, then, once the Completable completes on the main thread, loading turns
 * false and subscribed gets the subscription. Failures go to an ActionDispatcher built with this
 * model and the subscription. Each request's disposable is kept in disposables until onCleared.
 */
package app.subscriptions;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.ErrorEvent;
import app.dispatch.ActionDispatcher;
import app.subscriptions.model.Subscription;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.functions.Function1;

/** Takes a subscription: shows progress while the request runs, an error dialog (with retry) when it fails. */
public final class SubscriptionViewModel extends ViewModel {
    public final Resources resources;
    /**
     * Invoked once per subscribe call, so each call starts a separate request.
     */
    public final Function1<Subscription, Completable> request;
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<ErrorEvent> errorEvent = new MutableLiveData<>();
    public final MutableLiveData<Subscription> subscribed = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public SubscriptionViewModel(Resources resources, Function1<Subscription, Completable> request) {
        this.resources = resources;
        this.request = request;
    }

    public void subscribe(Subscription subscription) {
        loading.setValue(Boolean.TRUE);
        // observeOn brings the completion back to the main thread, which LiveData.setValue
        // requires.
        disposables.add(request.invoke(subscription)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    loading.setValue(Boolean.FALSE);
                    subscribed.setValue(subscription);
                }, new ActionDispatcher(this, subscription, 2)));
    }

    @Override
    protected void onCleared() {
        // clear disposes every pending request, so no callback writes to this model after it is
        // cleared.
        disposables.clear();
    }
}
