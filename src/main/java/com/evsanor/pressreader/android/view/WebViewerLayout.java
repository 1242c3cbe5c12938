package com.evsanor.pressreader.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.di.AppComponent3;
import webview.WebPageType;

/** A block above a screen's content that shows one of the server's web pages (WebPageType). */
public class WebViewerLayout extends FrameLayout {
    public final WebView webView;

    public WebViewerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Loads the page from the server (AppConfig.serverUrl). */
    public void loadPageContent(WebPageType type) {
        webView.loadUrl(AppComponent3.getInstance().getConfig().serverUrl + "pages/" + type.path);
    }

    /**
     * Loads the server's page for one publication in the given mode (ORDER: its order page);
     * flags other than 0 are passed on to the page.
     */
    public void loadPageContent(pages.PageMode mode, app.catalog.Publication publication, int flags) {
        String url = AppComponent3.getInstance().getConfig().serverUrl + "pages/" + mode.name().toLowerCase(java.util.Locale.ROOT)
                + "?cid=" + android.net.Uri.encode(publication.cid);
        webView.loadUrl(flags != 0 ? url + "&flags=" + flags : url);
    }
}
