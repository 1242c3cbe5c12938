package app.webview;

/** Defaults of the web view dialog. */
public final class WebViewDialogDefaults {
    public static final int DEFAULT_VALUE = 0;
}
