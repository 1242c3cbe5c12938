package webview;

/** The web pages a WebViewerLayout shows above a screen; path is the page's address on the server. */
public enum WebPageType {
    HOME("home"),
    LIBRARY("library");

    public final String path;

    WebPageType(String path) {
        this.path = path;
    }
}
