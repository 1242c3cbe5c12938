/*
 * Reassigns a saved item's service lazily: the change runs only when the returned Single is
 * subscribed, once per subscription.
 */
package transfer;

import com.evsanor.pressreader.android.core.Service;

import io.reactivex.Single;

import saved.SavedItem;

/** Moves a saved item to another service. */
public final class ItemTransfer {
    public Single<SavedItem> moveTo(SavedItem item, Service to) {
        return Single.fromCallable(() -> {
            item.service = to;
            return item;
        });
    }
}
