package app.collections;

import com.evsanor.pressreader.android.core.Service;

import android.app.Activity;
import android.content.Intent;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/**
 * Returns the picked collection (extra SELECTED_COLLECTION) to the screen that opened the collections
 * list, and closes it; with it go the title the collections are of (COLLECTIONS_CID) and the profile
 * they are picked for (SELECTED_COLLECTION_PROFILE_ID: the signed-in user, else the device's account).
 */
public final class CollectionClickListener implements CollectionsAdapter.Listener {
    private final CollectionsFragment fragment;

    public CollectionClickListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollectionClick(Collection collection) {
        Service service = app.session.ServiceProvider.getCurrentService();
        String profileId = service == null ? null : service.getUserId() != null ? service.getUserId() : service.getActivationId();
        fragment.finishWithTargetController(Activity.RESULT_OK, new Intent().putExtra("SELECTED_COLLECTION", collection)
                .putExtra("COLLECTIONS_CID", fragment.getViewModel().getSettings().newspaperId)
                .putExtra("SELECTED_COLLECTION_PROFILE_ID", profileId));
    }
}
