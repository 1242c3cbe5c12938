/*
 * Handles a failed Google API client connection for GoogleAuthHelper, using the activity to launch
 * a resolution screen. It creates the client when none exists, starts a resolution while
 * resolvingError guards against repeats, or otherwise passes the result to handleError and clears
 * connecting.
 */
package app.auth2;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final GoogleAuthHelper helper;
    public final Activity activity;

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        GoogleAuthHelper googleAuthHelper = helper;
        Activity activity = this.activity;

        // A missing client is created instead of handling this failure, and resolvingError and
        // connecting keep their values.
        if (googleAuthHelper.getClient() == null) {
            googleAuthHelper.createClient();
        } else if (!googleAuthHelper.resolvingError && connectionResult.h()) {
            // Let Play services resolve the failure through its own screen
            try {
                // The flag is set before launching, so a second failure during resolution falls to
                // the else branch rather than opening another screen.
                googleAuthHelper.resolvingError = true;
                // The outcome returns to the activity under request code 3215.
                activity.startIntentSenderForResult(connectionResult.c.getIntentSender(), 3215, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                pt.a_2.a(e);
                // A failed launch resets the flag so a later failure may try again, and reports
                // failure to the helper's listener; other throwables reset the flag without
                // notifying the listener.
                googleAuthHelper.resolvingError = false;
                googleAuthHelper.listener.onFailed();
            } catch (Throwable e) {
                googleAuthHelper.resolvingError = false;
                pt.a_2.a(e);
            }
        } else {
            googleAuthHelper.handleError(connectionResult.d);
            googleAuthHelper.connecting = false;
        }
    }

    public ConnectionFailedListener(GoogleAuthHelper helper2, Activity activity) {
        helper = helper2;
        this.activity = activity;
    }
}
