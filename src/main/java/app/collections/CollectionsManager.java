package app.collections;

import com.google.gson.JsonArray;

/** Keeps the user's collections as the server sent them (a JSON array) in its store. */
public final class CollectionsManager {
    public final Store store = new Store();

    /** The collections' JSON; replaced as a whole. */
    public static final class Store {
        private JsonArray items = new JsonArray();

        public synchronized JsonArray getItems() {
            return items;
        }

        public synchronized void setItems(JsonArray items) {
            this.items = items != null ? items : new JsonArray();
        }
    }
}
