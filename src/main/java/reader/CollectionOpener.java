package reader;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** Opens a collection from a dialog of the reader, through the router's collections dialog (as dialogs.CollectionOpener). */
public final class CollectionOpener {
    /** Compose stability flag the Kotlin compiler gives the class. */
    public static final int DEFAULT_FLAG = 8;

    public final RouterFragment router;

    public CollectionOpener(RouterFragment router) {
        this.router = router;
    }

    /** Opens the collection, then runs onOpened (may be null); with replace, it replaces what the router shows on top. */
    public void open(Collection collection, Runnable onOpened, boolean replace) {
        new dialogs.CollectionOpener(router, collection).open(collection, onOpened, replace);
    }
}
