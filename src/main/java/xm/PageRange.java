package xm;

/** A range of pages (From..To) downloadable on its own, with the URL of its file. */
public final class PageRange {
    public int from;
    public int to;
    public String url;
}
