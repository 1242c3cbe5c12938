/*
 * Republishes the current connectivity state on NetworkUtils' subject for every broadcast it
 * receives, whatever the intent's action.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NetworkChangeReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      NetworkUtils.connectivitySubject.onNext(NetworkUtils.isNetworkConnected());
   }
}
