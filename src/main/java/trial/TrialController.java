/*
 * Keeps a LiveData flag saying whether the current service may start a free trial, starting at
 * false. refresh asks the eligibility service on an IO thread and writes the answer back on the
 * main thread. Only one check is held in check at a time, and a missing service or a failed check
 * both read as not eligible.
 */
package trial;

import androidx.lifecycle.MutableLiveData;

import com.evsanor.pressreader.android.core.Service;

import app.api.TrialEligibilityService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Whether the current service may start a free trial, checked with the server. */
public final class TrialController {
    public final TrialEligibilityService eligibilityService;
    public final MutableLiveData<Boolean> eligible = new MutableLiveData<>(Boolean.FALSE);
    private Disposable check;

    public TrialController(TrialEligibilityService eligibilityService) {
        this.eligibilityService = eligibilityService;
    }

    /** Checks again; without force a check still running is left to finish. */
    public void refresh(boolean force) {
        // A check counts as running until it ends or is disposed; force disposes it so that only
        // the newer answer gets written.
        if (check != null && !check.isDisposed()) {
            if (!force) {
                return;
            }
            check.dispose();
        }
        Service service = app.session.ServiceProvider.getCurrentService();
        if (service == null) {
            // LiveData.setValue must run on the main thread, so refresh has to be called there.
            eligible.setValue(Boolean.FALSE);
            return;
        }
        check = eligibilityService.checkEligibility(service)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> eligible.setValue(response.eligible), throwable -> {
                    timber.log.Timber.e(throwable);
                    eligible.setValue(Boolean.FALSE);
                });
    }
}
