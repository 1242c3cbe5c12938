/*
 * Reads a collection's id and name from a Gson JsonObject; a key that is absent or JSON null gives
 * null. Equality and hashing use only the id.
 */
package collections;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One collection an item belongs to, as the server lists it: id and name. */
public final class CollectionInfo {
    public final String id;
    public final String name;

    public CollectionInfo(JsonObject json) {
        this.id = string(json, "id");
        this.name = string(json, "name");
    }

    private static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Two infos with equal ids are equal whatever their names, and two with null ids are equal
     * too.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CollectionInfo && java.util.Objects.equals(id, ((CollectionInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
