// Stand-in for an internal class of the Braze (Appboy) SDK (obfuscated bo.app.o$b), which no registry
// serves: a broadcast receiver whose work runs off the main thread. It handles nothing here.
package bo.app;

import android.content.BroadcastReceiver;
import android.content.Intent;

public final class o_2$b {

    /** Handles the intent for the SDK's y_2, then ends the broadcast: only the broadcast ends here. */
    public static void a(o_2$b receiver, Intent intent, y_2 sdk, BroadcastReceiver.PendingResult pendingResult) {
        pendingResult.finish();
    }
}
