package app.article;

import java.util.ArrayList;
import java.util.List;

/**
 * An article whose content is downloaded under a key: it starts the download when needed and
 * tells its listener when the content is there.
 */
public abstract class Article {
    /** What identifies the downloadable content. */
    public interface Key {
        boolean isDownloaded();
    }

    public final Key key;
    /** Callers waiting for the content; also the lock around starting a download. */
    public final List<Object> waiters = new ArrayList<>();
    /** The running download, null when none. */
    public Object pendingJob;

    protected Article(Key key) {
        this.key = key;
    }

    public abstract void start(Key key);

    public abstract void onStateChanged(boolean downloaded);
}
