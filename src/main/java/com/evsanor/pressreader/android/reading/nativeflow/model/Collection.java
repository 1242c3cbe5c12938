package com.evsanor.pressreader.android.reading.nativeflow.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A collection of saved articles (read later, bookmarks, the user's own collections), as the
 * server lists them; passed between screens in a Bundle.
 */
public class Collection implements Parcelable {
    public String id;
    public String name;
    public String slug;
    /** 0 the default collection, 1 read later; the server sends other kinds (e.g. 2). */
    public int type;

    public Collection() {
    }

    /** Reads "id", "name", "slug" and "type"; a missing key leaves the field empty. */
    public Collection(JsonObject json) {
        id = string(json, "id");
        name = string(json, "name");
        slug = string(json, "slug");
        JsonElement type = json.get("type");
        this.type = type != null && !type.isJsonNull() ? type.getAsInt() : 0;
    }

    protected Collection(Parcel in) {
        id = in.readString();
        name = in.readString();
        slug = in.readString();
        type = in.readInt();
    }

    /** The collection the library syncs with when the user picked none: the articles saved to read later. */
    public static Collection defaultCollection() {
        Collection readLater = new Collection();
        readLater.id = "readlater";
        readLater.name = "Read later";
        return readLater;
    }

    public boolean isDefault() {
        return type == 0;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && !value.isJsonNull() ? value.getAsString() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeInt(type);
    }

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        @Override
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        @Override
        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };
}
