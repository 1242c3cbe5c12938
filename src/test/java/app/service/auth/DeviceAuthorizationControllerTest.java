/*
 * Checks the device authorization that signs in with a ticket key against the test backend,
 * started over the main screen. Each test starts a tab, then calls refreshAuthorization on a new
 * DeviceAuthorizationController and judges the result by either the error dialog's message or the
 * fallback service's sign-in. Failures surface only as that dialog, so errorShown and message poll
 * for it.
 */
package app.service.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evsanor.pressreader.android.oem.StartedApp.settleUntil;

import android.app.Dialog;
import android.widget.TextView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import app.di.AppComponent3;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The device's authorization with a ticket key, started over the main screen as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAuthorizationControllerTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The message of the device authorization's error dialog, once it shows. */
    private static String errorShown() throws InterruptedException {
        // Polls until the latest dialog's message begins with the sign-in error text; any other
        // dialog, or none, keeps it waiting.
        settleUntil(() -> message() != null && message().startsWith(
                ShadowDialog.getLatestDialog().getContext().getString(R.string.error_device_authorization_signin)));
        return message();
    }

    /**
     * Returns null when no dialog has shown yet or the latest has no message view, so polling can
     * start before the dialog exists.
     */
    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void registerByKeySignsTheDeviceInAsTheKeysUser() throws Exception {
        Main main = app.startTab();
        DeviceAuthorizationController controller = new DeviceAuthorizationController(main, false);
        controller.refreshAuthorization("tk-unknown", "My Phone");
        // The backend's code and text follow the sign-in error text on a new line, giving "…\n401:
        // Wrong user name or password".
        assertEquals(main.getString(R.string.error_device_authorization_signin) + "\n401: Wrong user name or password", errorShown());

        controller.refreshAuthorization("tk-anna-0001", "My Phone");
        // Success shows no dialog, so the test waits for the fallback service to become a
        // registered user.
        settleUntil(() -> AppComponent3.getInstance().getServiceManager().getFallbackService() != null
                && AppComponent3.getInstance().getServiceManager().getFallbackService().isRegisteredUser());
        Service service = AppComponent3.getInstance().getServiceManager().getFallbackService();
        assertEquals("anna", service.logonName);
    }

    @Test
    public void aUserAtTheDeviceLimitIsToldSo() throws Exception {
        Main main = app.startTab();
        // The user's other devices, registered with the same key.
        OkHttpClient http = new OkHttpClient();
        // Three registrations with the same key, posted straight to the backend rather than
        // through the controller, each expected to answer 200.
        for (int i = 0; i < 3; i++) {
            Request request = new Request.Builder().url(app.backend.url() + "xml/register-by-key").post(RequestBody.create(
                    "<request><service-name>daily</service-name><authentication><ticket-key>tk-anna-0001</ticket-key></authentication></request>",
                    MediaType.get("text/xml"))).build();
            try (Response response = http.newCall(request).execute()) {
                assertEquals(200, response.code());
            }
        }
        // The controller's registration comes after those three and is refused with code 201.
        new DeviceAuthorizationController(main, false).refreshAuthorization("tk-anna-0001", "My Phone");
        assertTrue(errorShown().endsWith("201: Device limit reached"));
    }
}
