/*
 * Function2 callback for HomeFragment whose second argument is a Bundle. When SELECTED_CID is
 * present, it closes the dialog router and then opens that id through the fragment's page
 * controller.
 */
package app.home;

import android.os.Bundle;

import com.evsanor.pressreader.android.core.RouterFragment;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class DialogCidSelectionHandler extends Lambda implements Function2 {
    public final HomeFragment owner;

    public DialogCidSelectionHandler(HomeFragment homeFragment) {
        super(2);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored. A second argument that is not a Bundle throws
        // ClassCastException.
        Bundle bundle = (Bundle) obj2;
        String string = bundle.getString("SELECTED_CID");
        // Without SELECTED_CID nothing happens, and Unit is still returned.
        if (string != null) {
            RouterFragment dialogRouter = this.owner.getDialogRouter();
            if (dialogRouter != null) {
                dialogRouter.closeDialog();
            }
            // The router is looked up again after closeDialog. If it is null by then, the id is
            // not opened.
            RouterFragment dialogRouter2 = this.owner.getDialogRouter();
            if (dialogRouter2 != null) {
                this.owner.getPageController().openSelectedCid(dialogRouter2, string);
            }
        }
        return Unit.INSTANCE;
    }
}
