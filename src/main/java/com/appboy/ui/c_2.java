package com.appboy.ui;

import app.bundles.BundleViewModel;
import app.links.Article;
import app.webview.WebViewDialog;
import products.Product;

/**
 * A deferred call with two arguments: kind 1 retries a bundle's purchase; kind 2 retries opening
 * the text view's comment input; kind 3 hands the text view's host the results of a page command.
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public c_2(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((BundleViewModel) target).startPurchase((Product) first, (BundleViewModel.CompositeState) second);
                break;
            case 2:
                ((WebViewDialog) target).showCommentInput((Article) first, (String) second);
                break;
            default:
                ((WebViewDialog.JsBridge) target).dialog.host.onResults((String) first, (String) second);
                break;
        }
    }
}
