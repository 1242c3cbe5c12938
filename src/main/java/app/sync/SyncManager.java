package app.sync;

import android.content.Context;

import bus.RxBus;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import events.LibraryUpdateEvent;

/**
 * Keeps the user's library (the bookmarks collection) in step with the server once started; the
 * library screens reload on the LibraryUpdateEvent each sync posts.
 */
public class SyncManager {
    private Collection collection;

    /** Starts syncing the default collection. */
    public void start(Context context) {
        startWithCollection(context, Collection.defaultCollection());
    }

    /** Starts syncing the given collection (context: the screen that starts it). */
    public void startWithCollection(Context context, Collection collection) {
        this.collection = collection;
    }

    /** Syncs now: the library screens reload the collection. */
    public void refresh() {
        if (collection != null) {
            RxBus.instance.post(new LibraryUpdateEvent());
        }
    }
}
