package signin;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.subjects.PublishSubject;

/** Runs a sign-in screen: its progress and the news that a service is now authorized. */
public final class SignInController {
    public Service service;
    public final MutableLiveData<Boolean> progress = new MutableLiveData<>(Boolean.FALSE);
    public final PublishSubject<Service> authorized = PublishSubject.create();

    public SignInController(Service service) {
        this.service = service;
    }

    public void hideProgress() {
        progress.setValue(Boolean.FALSE);
    }

    public void notifyAuthorized(boolean userInitiated, Service service) {
        authorized.onNext(service);
    }
}
