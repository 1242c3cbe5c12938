package offline;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;

import java.util.Date;

import app.core.NetworkUtils;
import app.issue.LibraryItem;

import kotlin.jvm.functions.Function0;

/** Checks for reading downloaded content without a connection. */
public final class OfflineUtils {
    private OfflineUtils() {
    }

    public static boolean isOffline(Context context) {
        return !NetworkUtils.isNetworkConnected();
    }

    /**
     * Runs open unless the item's limited-time availability has passed; then the user is told
     * the issue is no longer available.
     */
    public static void openWithLicense(Activity activity, Service service, LibraryItem item, Function0<?> open) {
        if (item.isLimited() && item.availableUntil.before(new Date())) {
            Toast.makeText(activity, R.string.issue_not_available, Toast.LENGTH_LONG).show();
            return;
        }
        open.invoke();
    }
}
