/*
 * A single process-wide registry, reached through Companion.getInstance(), keeps saved items by id
 * in insertion order. Tracking an id again replaces its item but keeps its first position.
 */
package saved;

import java.util.LinkedHashMap;

/** The saved items being moved or synced, by id. */
public final class SavedItemsRegistry {
    public static final Companion Companion = new Companion();
    private static final SavedItemsRegistry instance = new SavedItemsRegistry();
    public final LinkedHashMap<String, SavedItem> items = new LinkedHashMap<>();

    public synchronized void track(SavedItem item) {
        items.put(item.id, item);
    }

    public static final class Companion {
        public SavedItemsRegistry getInstance() {
            return instance;
        }
    }
}
