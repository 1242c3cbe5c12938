/*
 * Function2 callback for HomeFragment that reads a collections id, a selected Collection and a
 * profile id from a Bundle. It acts only when the collection and the profile id are both present
 * and a dialog router exists. In that case it closes the dialog and opens the collection through
 * the page controller.
 */
package app.home;

import android.os.Bundle;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class CollectionSelectionHandler extends Lambda implements Function2 {
    public final HomeFragment owner;

    public CollectionSelectionHandler(HomeFragment homeFragment) {
        super(2);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Bundle bundle = (Bundle) obj2;
        // COLLECTIONS_CID is not checked and may be passed on as null.
        String string = bundle.getString("COLLECTIONS_CID");
        Collection collection = (Collection) bundle.getParcelable("SELECTED_COLLECTION");
        String string2 = bundle.getString("SELECTED_COLLECTION_PROFILE_ID");
        if (collection != null && string2 != null) {
            RouterFragment dialogRouter = this.owner.getDialogRouter();
            if (dialogRouter != null) {
                // The same router reference is used for both closing and opening, unlike the CID
                // handlers, which look the router up twice.
                dialogRouter.closeDialog();
                this.owner.getPageController().openCollection(dialogRouter, string, collection, string2);
                // This return and the fall-through below give the same result, so the caller
                // cannot tell whether the collection was opened.
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
