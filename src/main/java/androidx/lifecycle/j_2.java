package androidx.lifecycle;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import app.di.AppComponent3;
import app.webview.WebViewDialog;

/**
 * A deferred call with one argument, posted to the main thread: kind 11 retries the text view's
 * advanced search with its query; kind 12 tells the text view's host an article's new comment
 * count; kind 13 opens the sign-in page's link in the external browser.
 */
public final class j_2 implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public j_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 5:
                // An Auth0 request succeeded: its result goes to the request's callback.
                ((com.auth0.android.callback.Callback<Object, ?>) target).onSuccess(argument);
                break;
            case 11:
                ((WebViewDialog) target).showAdvancedSearch((String) argument);
                break;
            case 12: {
                WebViewDialog dialog = ((WebViewDialog.JsBridge) target).dialog;
                Map<String, String> params = (Map<String, String>) argument;
                dialog.host.onArticleCommentsCountChanged(params.get("artid"), Integer.parseInt(params.get("count")));
                break;
            }
            default: {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) argument));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppComponent3.getInstance().context.startActivity(intent);
                break;
            }
        }
    }
}
