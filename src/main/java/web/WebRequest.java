package web;

/** A web page block's request for one of the server's pages. */
public final class WebRequest {
}
