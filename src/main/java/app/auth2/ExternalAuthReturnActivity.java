package app.auth2;

import android.app.Activity;
import android.os.Bundle;

import app.di.AppComponent3;

/**
 * Where a provider's sign-in page in the browser (a Custom Tab, FinancialTimesAuthProvider) sends
 * the user back: its returnUrl, scheme://deeplink_host. The answer goes to the sign-in methods as
 * their activity result, and the app is in front again.
 */
public final class ExternalAuthReturnActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent3.getInstance().accountManager().onActivityResult(0, RESULT_OK, getIntent());
        finish();
    }
}
