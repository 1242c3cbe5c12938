package dialogs;

import android.os.Bundle;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.di.AppComponent3;

/** Opens one collection in the collections dialog of a router. */
public final class CollectionOpener {
    public final RouterFragment router;
    public final Collection collection;

    public CollectionOpener(RouterFragment router, Collection collection) {
        this.router = router;
        this.collection = collection;
    }

    /**
     * Opens the collections dialog on the collection (its id and name as arguments), then runs
     * onOpened (may be null). With replace, the dialog replaces what the router shows on top.
     */
    public void open(Collection target, Runnable onOpened, boolean replace) {
        Bundle args = new Bundle();
        args.putString("collection_id", target.id);
        args.putString("collection_name", target.name);
        args.putBoolean("replace", replace);
        AppComponent3.getInstance().getArticleActions().openCollectionsDialog(router, args);
        if (onOpened != null) {
            onOpened.run();
        }
    }
}
