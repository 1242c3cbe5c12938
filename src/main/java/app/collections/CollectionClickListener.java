package app.collections;

import android.app.Activity;
import android.content.Intent;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

/** Returns the picked collection (extra SELECTED_COLLECTION) to the screen that opened the collections list, and closes it. */
public final class CollectionClickListener implements CollectionsAdapter.Listener {
    private final CollectionsFragment fragment;

    public CollectionClickListener(CollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollectionClick(Collection collection) {
        fragment.finishWithTargetController(Activity.RESULT_OK, new Intent().putExtra("SELECTED_COLLECTION", collection));
    }
}
