// Stand-in for Google Play Core in-app updates (com.google.android.play:app-update), which no registry
// here serves; the app names its classes by their shipped short names. No update is ever available.
package m8;

import android.app.Activity;

import q8.a_2;
import updates.UpdateInfo;
import v8.k_2;

/** AppUpdateManager: reports that no update is available and never starts an update flow. */
public class b_2 {
    /** getAppUpdateInfo */
    public k_2 b() {
        return new k_2(new UpdateInfo(UpdateInfo.UPDATE_NOT_AVAILABLE, 0, null));
    }

    /** completeUpdate: there is never a downloaded update to install. */
    public void a() {
    }

    /** registerListener: no install states ever come. */
    public void c(a_2 listener) {
    }

    /** startUpdateFlowForResult: no flow starts. */
    public boolean d(UpdateInfo info, int updateType, Activity activity, int requestCode) {
        return false;
    }
}
