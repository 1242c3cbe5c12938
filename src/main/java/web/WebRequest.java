package web;

import webview.WebPageType;

/** A web page block's request for one of the server's pages. */
public final class WebRequest {
    public final WebPageType type;

    public WebRequest(WebPageType type) {
        this.type = type;
    }
}
