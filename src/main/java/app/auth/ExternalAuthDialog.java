/*
 * Shows a web sign-in page in a dialog and turns the page's outcome into AuthCallback calls. The
 * constructor adds a returnUrl pointing at app:auth_finish. onCreate builds the WebView with
 * AuthWebViewClient, AuthChromeClient and the NativeAppBridge script object, and keeps the window
 * hidden behind a progress dialog until a page finishes. AuthWebViewClient checks each navigation:
 * app:auth_finish becomes onSuccess with the query as a Bundle, or onError with a message per
 * error_code; app:close-webview becomes onDismiss; load errors become onError; each of these then
 * dismisses. The finished flag, set before dismissing on those two URLs, keeps AuthChromeClient
 * from also reporting a cancel.
 */
package app.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.j_2;

import app.core.NetworkUtils;
import app.di.AppComponent3;
import app.format.DateFormats;
import app.links.AppLinkHandler;
import app.net.QueryParams;
import app.service.auth.TaskResultHandler;
import app.util2.FeatureFlags;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.analytics.customprofiles.i_2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import ra.f_2;

import t0.e;

import z.s_2;

public final class ExternalAuthDialog extends Dialog {
    public static final int defaultErrorCode;
    /**
     * Created in onCreate; onStop and the page callbacks use it, so they assume onCreate has run.
     */
    public ProgressDialog progressDialog;
    public WebView webView;
    /**
     * Set true just before dismissing on app:auth_finish or app:close-webview; AuthChromeClient
     * reads it so that a finished sign-in is not also reported as a cancel.
     */
    public boolean finished;
    /**
     * Substring checked against every URL in shouldOverrideUrlLoading. onUrlMatched runs on each
     * match, and the navigation then goes on as usual unless the URL is also a finish or close
     * URL.
     */
    public String watchedUrl;
    public Runnable onUrlMatched;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that built the
     * dialog; the bridge posts its actions here.
     */
    public Handler handler = new Handler();
    /**
     * Cleared by dismiss so that pages loaded afterwards, such as about:blank, neither show the
     * progress dialog nor reveal the window.
     */
    public boolean showProgress = true;
    public FeatureFlags deviceHelper = FeatureFlags.INSTANCE;
    /**
     * After the constructor this always contains app:auth_finish; its host is the one ownPage
     * compares each page against.
     */
    public String url;
    public final AuthCallback callback;
    public AuthWebViewClient webViewClient;
    /**
     * Used by the bridge's handleDeepLink.
     */
    public AppLinkHandler linkHandler;
    /** A page command to watch for (its name appears in a URL the page loads), and what runs when it does. */
    public String commandName;
    public Runnable commandHandler;
    /** Whether the page loading is on the host of the dialog's own page: only such pages may use the bridge's actions. */
    public volatile boolean ownPage;

    static {
        defaultErrorCode = 0;
    }

    public ExternalAuthDialog(Context context, String url, AuthCallback callback) {
        super(context, R.style.Theme_Pressreader_Light_Dialog_NoActionBar);
        this.url = url;
        this.callback = callback;
        webViewClient = new AuthWebViewClient();
        // The page has to send the user back to the app when authorization is done
        if (!this.url.contains("app:auth_finish")) {
            this.url = new StringBuilder().append(this.url).append(this.url.contains("?") ? "&" : "?")
                    .append("returnUrl=").append(URLEncoder.encode("app:auth_finish")).toString();
        }
        AppComponent3 component = AppComponent3.getInstance();
        // Built from the app component's navigator, services and settings providers, for deep
        // links that come from the page.
        linkHandler = new AppLinkHandler(component.navigatorProvider.get(), component.servicesModule.provideServices(),
                component.settingsProvider.get());
    }

    /**
     * Tears the page down before closing. Later page callbacks are kept from showing progress, the
     * WebView is stopped and pointed at about:blank, and session cookies are removed so the next
     * sign-in starts without them. A cookie failure is only logged and the dialog still closes.
     * webView must exist, so this needs onCreate to have run.
     */
    @Override
    public final void dismiss() {
        showProgress = false;
        webView.stopLoading();
        webView.loadUrl("about:blank");
        try {
            CookieManager.getInstance().removeSessionCookie();
        } catch (Exception e1) {
            timber.log.Timber.e(e1);
        }
        super.dismiss();
    }

    /**
     * Back first walks the page history; with no history, or if the WebView throws, the dialog's
     * default back handling runs.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } catch (Exception e1) {
            timber.log.Timber.e(e1);
            super.onBackPressed();
        }
    }

    /**
     * Order matters. The watched command is taken from commandName and commandHandler only here,
     * so they must be set before the dialog is created. The window is hidden before the page loads
     * and shown again by onPageFinished.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A command set by the provider is watched like any other URL.
        if (commandName != null && commandHandler != null) {
            watchedUrl = commandName;
            onUrlMatched = commandHandler;
        }
        progressDialog = AppComponent3.getInstance().dialogs().createProgressDialog(getContext(),
                getContext().getString(R.string.dlg_processing), false, new jf.a_2(this, 1));
        // Kept hidden until the first page has finished loading
        if (getWindow() != null) {
            // 8 is View.GONE.
            getWindow().getDecorView().setVisibility(8);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        // Inflated with no parent; its layout params come from addContentView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pr_oauth_dialog, null);
        view.findViewById(R.id.dialog_close).setOnClickListener(new bl.b_2(this, 1));
        webView = (WebView) view.findViewById(R.id.web_view);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new AuthChromeClient(this));
        // Scripts and DOM storage are turned on so the page can run and reach the bridge, which it
        // sees as the global object nativeAppBridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new NativeAppBridge(), "nativeAppBridge");
        webView.loadUrl(url);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addContentView(view, new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * Closes the progress dialog along with this one so it is not left on screen.
     */
    @Override
    public final void onStop() {
        progressDialog.dismiss();
        super.onStop();
    }

    public final class NativeAppBridge {
        /**
         * Starts null and is kept only in this bridge; onCreate makes a new bridge each time it
         * runs.
         */
        public String authState = null;

        /** The dialog this page runs in. */
        public ExternalAuthDialog getDialog() {
            return ExternalAuthDialog.this;
        }

        @SuppressLint("CheckResult")
        public final void handleDeepLink(String url) {
            ExternalAuthDialog.this.linkHandler.handle(Uri.parse(url)).subscribe(new i_2(this, 19),
                    TaskResultHandler.ISSUE_HANDLER);
        }

        @JavascriptInterface
        public void closeWindow() {
            closeWindow(null);
        }

        @JavascriptInterface
        public String codeVer() {
            return AppComponent3.getInstance().getConfig().codeVersion;
        }

        @JavascriptInterface
        public void openAppView(String url) {
            openAppView(url, null);
        }

        @JavascriptInterface
        public void openUrlInExternalBrowser(String url) {
            if (!ownPage) return;
            ExternalAuthDialog.this.handler.post(new j_2(this, url, 13));
        }

        @JavascriptInterface
        public void closeWindow(String url) {
            if (!ownPage) return;
            if (!TextUtils.isEmpty(url)) {
                ExternalAuthDialog.this.handler.post(new s_2(this, url, 8));
            } else {
                ExternalAuthDialog dialog = ExternalAuthDialog.this;
                dialog.handler.post(new e(dialog, 13));
            }
        }

        @JavascriptInterface
        public void openAppView(String url, String returnUrl) {
            if (!ownPage) return;
            ExternalAuthDialog.this.handler.post(new f_2(this, returnUrl, url, 1));
        }

        @JavascriptInterface
        public Integer bridgeVer() {
            return 2;
        }

        @JavascriptInterface
        public String getAuthState() {
            return authState;
        }

        @JavascriptInterface
        public void setAuthState(String state) {
            authState = state;
        }
    }

    /**
     * Maps page events onto the dialog. Page start and finish drive the progress dialog and the
     * window's visibility, errors end the sign-in, and special URLs are intercepted before
     * loading. Each callback logs its URL under the PDAuthorization tag.
     */
    public final class AuthWebViewClient extends WebViewClient {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String message = android.support.v4.media.b_2.b("onPageFinished: ", url);
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("PDAuthorization");
            logger.d(message);
            // The window is revealed only when a progress dialog shown by onPageStarted is still
            // up and the dialog hasn't been dismissed.
            if (ExternalAuthDialog.this.progressDialog.isShowing()) {
                ExternalAuthDialog dialog = ExternalAuthDialog.this;
                if (dialog.showProgress) {
                    dialog.progressDialog.dismiss();
                    Dialog shownDialog = ExternalAuthDialog.this;
                    if (shownDialog.getWindow() != null) {
                        // 0 is View.VISIBLE, which undoes the GONE set in onCreate.
                        shownDialog.getWindow().getDecorView().setVisibility(0);
                    }
                    // Outside tablets the dialog fills the whole screen
                    if (!FeatureFlags.isTablet()) {
                        Dialog resizedDialog = ExternalAuthDialog.this;
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        Window window = resizedDialog.getWindow();
                        if (window != null) {
                            // Copies the current attributes so that only width and height change;
                            // -1 is MATCH_PARENT.
                            params.copyFrom(window.getAttributes());
                            params.width = -1;
                            params.height = -1;
                            window.setAttributes(params);
                        }
                    }
                }
            }
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            String message = android.support.v4.media.b_2.b("onPageStarted: ", url);
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("PDAuthorization");
            logger.d(message);
            super.onPageStarted(view, url, favicon);
            ExternalAuthDialog dialog = ExternalAuthDialog.this;
            // Recomputed on every page start. Objects.equals also copes with a null host:
            // about:blank has none, so it doesn't count as the own page while the dialog's URL has
            // a host.
            dialog.ownPage = java.util.Objects.equals(Uri.parse(url).getHost(), Uri.parse(dialog.url).getHost());
            if (dialog.showProgress) {
                dialog.progressDialog.show();
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            String message = android.support.v4.media.b_2.b("onReceivedError: ", failingUrl);
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("PDAuthorization");
            logger.d(message);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The connection message is used when there is no network, or when the description
            // mentions INTERNET_DISCONNECTED in any letter case, for example
            // net::ERR_INTERNET_DISCONNECTED. Otherwise the raw description is passed on, and it
            // may be null or empty.
            String error = !NetworkUtils.isNetworkConnected()
                    || !TextUtils.isEmpty(description)
                            && description.toLowerCase().contains("INTERNET_DISCONNECTED".toLowerCase())
                    ? AppComponent3.getInstance().context.getString(R.string.error_connection) : description;
            ExternalAuthDialog.this.callback.onError(error);
            ExternalAuthDialog.this.dismiss();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            String message = android.support.v4.media.b_2.b("shouldOverrideUrlLoading: ", url);
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("PDAuthorization");
            logger.d(message);
            // On tablets this sign-in page gets a reduced height
            if (StringsKt.contains(url, "sts.campus.example", false) && FeatureFlags.isTablet()) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                Context context = view.getContext();
                // Example: densityDpi 320 gives 500 / 2.0 = 250 pixels; 480 gives 500 / 3.0,
                // truncated to 166.
                layoutParams.height = (int) (500 / (context.getResources().getDisplayMetrics().densityDpi / 160f));
                view.requestLayout();
            }
            ExternalAuthDialog dialog = ExternalAuthDialog.this;
            String watched = dialog.watchedUrl;
            // The watched URL is checked first, so its runnable also fires for a URL that is then
            // handled as close or finish.
            if (watched != null && dialog.onUrlMatched != null && url.contains(watched)) {
                ExternalAuthDialog.this.onUrlMatched.run();
            }
            if (url.contains("app:close-webview")) {
                ExternalAuthDialog closingDialog = ExternalAuthDialog.this;
                // finished is set before dismissing so that AuthChromeClient won't add a cancel.
                closingDialog.finished = true;
                closingDialog.callback.onDismiss();
                ExternalAuthDialog.this.dismiss();
                return true;
            }
            int unusedErrorCode = ExternalAuthDialog.defaultErrorCode;
            if (url.contains("app:auth_finish")) {
                HashMap<String, String> map = (HashMap) QueryParams.parse(url);
                if (map.containsKey("error_code")) {
                    // Each code has its own message: 1 expired access token, 2 account used for
                    // sign-in, 4 user name in use, 5 token from a different account, 6 linked to
                    // another account, 500 the general external-auth error. Any other value, 3
                    // included, gets the unexpected-error message. Example: error_code=4 reports
                    // the user-name-in-use text.
                    int code = DateFormats.parseInt(map.get("error_code"), 500);
                    if (code != 1) {
                        if (code != 2) {
                            if (code != 4) {
                                if (code != 5) {
                                    if (code != 6) {
                                        if (code != 500) {
                                            ExternalAuthDialog.this.callback.onError(AppComponent3.getInstance().context
                                                    .getString(R.string.error_unexpected_error));
                                        } else {
                                            ExternalAuthDialog.this.callback.onError(AppComponent3.getInstance().context
                                                    .getString(R.string.error_externalauth_500));
                                        }
                                    } else {
                                        ExternalAuthDialog.this.callback.onError(AppComponent3.getInstance().context
                                                .getString(R.string.error_linked_to_another_account));
                                    }
                                } else {
                                    ExternalAuthDialog.this.callback.onError(AppComponent3.getInstance().context
                                            .getString(R.string.error_access_token_from_diff_account));
                                }
                            } else {
                                ExternalAuthDialog.this.callback.onError(AppComponent3.getInstance().context
                                        .getString(R.string.error_user_name_in_use));
                            }
                        } else {
                            ExternalAuthDialog.this.callback.onError(AppComponent3.getInstance().context
                                    .getString(R.string.error_account_is_used_for_singin));
                        }
                    } else {
                        ExternalAuthDialog.this.callback.onError(AppComponent3.getInstance().context
                                .getString(R.string.error_access_token_expired));
                    }
                } else {
                    // With no error_code, every query parameter is copied into the Bundle as a
                    // string under its own name.
                    Bundle bundle = new Bundle();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        bundle.putString(entry.getKey(), entry.getValue());
                    }
                    ExternalAuthDialog.this.callback.onSuccess(bundle);
                }
                // Success or failure, the dialog is marked finished and closed, and the
                // app:auth_finish URL itself is never loaded.
                ExternalAuthDialog finishedDialog = ExternalAuthDialog.this;
                finishedDialog.finished = true;
                finishedDialog.dismiss();
                return true;
            }
            return false;
        }
    }

    /**
     * Outcome of the dialog. onSuccess gets the finish URL's parameters and onError gets a
     * user-facing message or the WebView's error description. onDismiss is for app:close-webview,
     * and onCancel comes from AuthChromeClient when the window closes unfinished.
     */
    public interface AuthCallback {
        void onError(String error);

        void onDismiss();

        void onSuccess(Bundle bundle);

        void onCancel();
    }
}
