/*
 * Refreshes the media state kept by StorageUtils on every broadcast it receives, whatever the
 * intent's action or extras.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        StorageUtils.updateMediaState();
    }
}
