package app.actions;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** Posted on the bus when the user acts on a collection; action 0 opens it. */
public final class CollectionAction {
    public CollectionAction(int action, Collection collection) {
    }
}
