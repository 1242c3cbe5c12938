package com.evsanor.pressreader.android.oem.fragment.kym;

import android.content.Context;
import android.util.AttributeSet;

import com.evsanor.pressreader.android.view.WebViewerLayout;

/** The OEM screens' web page block (home, library); see WebViewerLayout. */
public class KyMWebViewerLayout extends WebViewerLayout {
    public KyMWebViewerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
