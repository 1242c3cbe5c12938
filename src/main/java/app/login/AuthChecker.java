package app.login;

import com.evsanor.pressreader.android.core.Service;

import app.di.AppComponent3;
import app.service.auth.DeviceAuthorizationController;
import config.DatabaseHelper;
import gg.ProgressFragment;

/**
 * Authorizes this device with an auth key behind a progress dialog: the owner sets checker, the
 * key's answer arrives through onAuthorized, and a failure dismisses the progress.
 */
public class AuthChecker extends ProgressFragment {
    /** The authorization the key goes to; set by whoever adds this fragment. */
    public DeviceAuthorizationController checker;
    /** The device's registration data (its device id goes with the key). */
    public final DatabaseHelper config = AppComponent3.getInstance().databaseHelper;
    /** The service the last authorization succeeded for, or null. */
    public Service authorizedService;

    /** The device was authorized for the service: the progress goes and the fragment leaves. */
    public void onAuthorized(Service service) {
        authorizedService = service;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
