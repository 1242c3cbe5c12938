package app.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.oem.Main;
import com.evsanor.pressreader.android.oem.StartedApp;

import java.util.ArrayList;
import java.util.List;

import app.auth2.AuthDialogListener;
import app.auth2.FinancialTimesAuthProvider;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's sign-in page in the app's web dialog: how the page's addresses end the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ExternalAuthDialogTest {
    @Rule
    public final StartedApp app = new StartedApp();

    /** The sign-in's answers, as the provider's caller hears them. */
    private final List<String> heard = new ArrayList<>();

    private final AuthMethod.CancelableAuthCallback callback = new AuthMethod.CancelableAuthCallback() {
        @Override
        public void onFailure(String error) {
            heard.add("failure: " + error);
        }

        @Override
        public void onResult(String token, boolean isNewUser) {
            heard.add("result: " + token);
        }

        @Override
        public void onCanceled() {
            heard.add("canceled");
        }
    };

    @Test
    public void thePagesAnswerEndsTheSignInAndClosingThePageCancelsIt() throws Exception {
        Main main = app.startTab();
        String page = app.backend.url() + "ExternalAuth/RequestAuthorization?provider=ft&key=rk-1";
        ExternalAuthDialog dialog = new ExternalAuthDialog(main, page, new AuthDialogListener(callback, "rk-1", new FinancialTimesAuthProvider()));
        dialog.show();
        // The page answers with the dialog's own finish address: the provider isn't available here.
        String next;
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(dialog.url).build()).execute()) {
            next = response.header("Location");
        }
        dialog.webViewClient.shouldOverrideUrlLoading(dialog.webView, next);
        assertEquals(List.of("failure: " + main.getString(R.string.error_externalauth_500)), heard);

        heard.clear();
        dialog.show();
        dialog.webViewClient.shouldOverrideUrlLoading(dialog.webView, "app:close-webview");
        assertEquals(List.of("canceled"), heard);
    }

    @Test
    public void onlyThePagesOfTheDialogsOwnServerOpenAppViewsThroughTheBridge() throws Exception {
        Main main = app.startTab();
        ExternalAuthDialog dialog = new ExternalAuthDialog(main, app.backend.url() + "ExternalAuth/RequestAuthorization?provider=ft&key=rk-1",
                new AuthDialogListener(callback, "rk-1", new FinancialTimesAuthProvider()));
        dialog.show();
        ExternalAuthDialog.NativeAppBridge bridge = (ExternalAuthDialog.NativeAppBridge) shadowOf(dialog.webView).getJavascriptInterface("nativeAppBridge");
        String back = app.backend.url() + "ExternalAuth/Return";
        // A page on another site asks the bridge for an app view, then its return page: nothing happens.
        dialog.webViewClient.onPageStarted(dialog.webView, "https://login.elsewhere.example/authorize", null);
        bridge.openAppView("https://news.example/offer", back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialog.url, shadowOf(dialog.webView).getLastLoadedUrl());
        // Back on the server's page, the same call opens the view and the page goes on at its return page.
        dialog.webViewClient.onPageStarted(dialog.webView, dialog.url, null);
        bridge.openAppView("https://news.example/offer", back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(back, shadowOf(dialog.webView).getLastLoadedUrl());
        // The page closes its window: the sign-in ends as a success without data.
        bridge.closeWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("result: rk-1"), heard);
    }
}
