/*
 * Holds the user's collections in a Store whose load replaces the whole list with Collection
 * objects decoded by Gson from a JSON array.
 */
package collections;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** Loads the user's collections from the server into its store. */
public class CollectionsLoader {
    public final Store store = new Store();

    /** The user's collections, as last loaded. */
    public static final class Store {
        public final List<Collection> collections = new ArrayList<>();

        /**
         * Synchronized, so two loads on one store cannot interleave. A null array leaves the list
         * empty rather than keeping the old entries.
         */
        public synchronized void load(JsonArray array) {
            collections.clear();
            if (array == null) {
                return;
            }
            Gson gson = new Gson();
            for (JsonElement element : array) {
                collections.add(gson.fromJson(element, Collection.class));
            }
        }
    }
}
