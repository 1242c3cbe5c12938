package app.model;

import com.google.gson.JsonElement;

/** A publication's info block (the "info" member of its details answer), posted with InfoLoadedEvent. */
public final class InfoMapper {
    private InfoMapper(JsonElement info) {
    }

    public static InfoMapper map(JsonElement info) {
        return new InfoMapper(info);
    }
}
