package com.evsanor.pressreader.android.oem.fragment.kym;

import android.content.Context;
import android.util.AttributeSet;

import com.evsanor.pressreader.android.view.WebViewerLayout;

/** The OEM screens' web page block (home, library); see WebViewerLayout. */
public class KyMWebViewerLayout extends WebViewerLayout {
    public KyMWebViewerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page at url could not be loaded: the block is hidden and the error logged. */
    public static void handleError(KyMWebViewerLayout layout, web.WebRequest request, String url, Throwable error) {
        timber.log.Timber.tag("KyMWebViewer").e(error, "page %s failed", url);
        layout.setVisibility(GONE);
    }
}
