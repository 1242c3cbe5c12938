package ld;

/** A cached list of library items; isRefreshing is set while it reloads from the server. */
public class CacheSource {
    public volatile boolean isRefreshing;
}
