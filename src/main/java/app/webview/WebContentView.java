package app.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.service.auth.DialogClickListener;

/**
 * A web view of app content; links to other sites are offered to open outside the app, after the
 * user confirms.
 */
public class WebContentView extends WebView {
    public final Context context;

    public WebContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWebViewClient(new LinkClient(this));
    }

    /** Keeps links of the content's own host in the view; asks before opening other links outside. */
    public static class LinkClient extends WebViewClient {
        public final WebContentView host;

        public LinkClient(WebContentView host) {
            this.host = host;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            String current = view.getUrl();
            if (current != null && request.getUrl().getHost() != null
                    && request.getUrl().getHost().equals(android.net.Uri.parse(current).getHost())) {
                return false;
            }
            new AlertDialog.Builder(host.context)
                    .setMessage(url)
                    .setPositiveButton(android.R.string.ok, new DialogClickListener(this, url, 3))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
            return true;
        }
    }
}
