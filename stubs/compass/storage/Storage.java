// Stand-in for the storage class of the Marfeel Compass analytics SDK (com.marfeel.compass), which
// no reachable registry serves; the SDK's own coroutine bodies (storage.UpdateUserIdLambda,
// storage.UpdateUserTypeLambda) write the user id and type through it.
package storage;

import android.content.SharedPreferences;

public final class Storage {
    private final SharedPreferences preferences;

    public Storage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }
}
