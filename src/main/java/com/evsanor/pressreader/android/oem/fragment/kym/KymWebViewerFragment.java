package com.evsanor.pressreader.android.oem.fragment.kym;

import android.view.View;
import android.webkit.WebView;

import base.BaseFragment;

/** Shows a "know your market" web page in the app, with back and close buttons. */
public class KymWebViewerFragment extends BaseFragment {
    public WebView webView;

    /** Close button: leaves the page. */
    public static void onCloseClick(KymWebViewerFragment fragment, View view) {
        fragment.finish();
    }

    /** Back button: goes back in the page's history, or leaves the page at its first entry. */
    public static void onBackClick(KymWebViewerFragment fragment, View view) {
        WebView web = fragment.webView;
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            fragment.finish();
        }
    }
}
