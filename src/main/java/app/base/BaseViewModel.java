package app.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/** A view model with one state value: written through mutableState, observed through state. */
public abstract class BaseViewModel<S> extends ViewModel {
    public final MutableLiveData<S> mutableState = new MutableLiveData<>();
    public final LiveData<S> state = mutableState;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
