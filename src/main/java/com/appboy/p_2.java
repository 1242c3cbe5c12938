package com.appboy;

import java.util.Map;

import app.webview.WebViewDialog;

/**
 * A deferred call with one argument: kind 2 draws the reader's page once its issue's pages (an
 * IssueEvent) have arrived; kind 5 tells the text view's host that its page changed an article's
 * bookmark label (the page's "bookmarked" command: artid, label).
 */
public final class p_2 implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public p_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 2) {
            ((com.evsanor.pressreader.android.NewspaperView) target).renderView.refresh(true);
            return;
        }
        Map<String, String> params = (Map<String, String>) argument;
        ((WebViewDialog.JsBridge) target).dialog.host.onArticleLabelChanged(params.get("artid"), params.get("label"));
    }
}
