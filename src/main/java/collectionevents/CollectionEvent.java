package collectionevents;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** Something happened to a collection; action 4 means it was picked. */
public final class CollectionEvent {
    public final int action;
    public final Collection collection;

    public CollectionEvent(int action, Collection collection) {
        this.action = action;
        this.collection = collection;
    }
}
