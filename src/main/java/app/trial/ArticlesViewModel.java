package app.trial;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core.Resource;
import io.reactivex.disposables.CompositeDisposable;

/** View model of a profile's articles screen: the id of the profile shown and its requests. */
public final class ArticlesViewModel extends ViewModel {
    public final MutableLiveData<Resource<String>> profileIdState = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
