package app.model;

import com.google.gson.JsonElement;

/** A publication's info block (the "info" member of its details answer), posted with InfoLoadedEvent. */
public final class InfoMapper {
    public final JsonElement info;

    private InfoMapper(JsonElement info) {
        this.info = info;
    }

    public static InfoMapper map(JsonElement info) {
        return new InfoMapper(info);
    }
}
