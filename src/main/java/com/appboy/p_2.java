package com.appboy;

import java.util.Map;

import app.webview.WebViewDialog;

/**
 * A deferred call with one argument: kind 5 tells the text view's host that its page changed an
 * article's bookmark label (the page's "bookmarked" command: artid, label).
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final Object argument;

    public p_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Map<String, String> params = (Map<String, String>) argument;
        ((WebViewDialog.JsBridge) target).dialog.host.onArticleLabelChanged(params.get("artid"), params.get("label"));
    }
}
