package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import logging.Logger2;

/**
 * The text view's chrome client: a page's file input opens the system file chooser (request code
 * 1985); the dialog hands the chosen files to filePathCallback when the result comes back.
 */
public final class WebViewChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 1985;

    public final Activity activity;
    /** Waits for the chooser's result; null when no chooser is open. */
    public ValueCallback<Uri[]> filePathCallback;

    public WebViewChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST);
        } catch (ActivityNotFoundException e) {
            Logger2.error(e);
            filePathCallback = null;
            return false;
        }
        return true;
    }
}
