/*
 * Holds profile fields read from a JSON object by key. Missing or JSON-null text fields stay null,
 * and missing flags are false. toJson writes every field back under the same keys, and that JSON
 * string is both the parcel format and what the string constructor reads, so writing and reading
 * back keeps the values. The copy constructor goes through the same JSON.
 */
package com.evsanor.pressreader.android.view.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The signed-in user's profile as the server sends it (a JSON object), stored with the service in
 * the "user_info" column and handed to the profile screens in a Bundle.
 */
public class UserInfo implements Parcelable {
    public String id;
    public String email;
    public String password;
    public String nickname;
    public String firstName;
    public String lastName;
    public String displayName;
    public String account;
    public boolean newsDigestSubscribed;
    public boolean offersSubscribed;

    /** Reads the stored JSON; null gives an empty profile. */
    public UserInfo(String json) {
        // Empty or non-object text gives a null object, which every field read treats as absent.
        this(null, null, parse(json));
    }

    /** A non-null email or password given here replaces the one in the JSON. */
    public UserInfo(String email, String password, JsonObject json) {
        id = string(json, "id");
        this.email = email != null ? email : string(json, "email");
        this.password = password != null ? password : string(json, "password");
        nickname = string(json, "nickname");
        firstName = string(json, "firstName");
        lastName = string(json, "lastName");
        displayName = string(json, "displayName");
        account = string(json, "account");
        // An absent key or a null object gives false.
        newsDigestSubscribed = json != null && json.has("newsDigestSubscribed") && json.get("newsDigestSubscribed").getAsBoolean();
        offersSubscribed = json != null && json.has("offersSubscribed") && json.get("offersSubscribed").getAsBoolean();
    }

    public UserInfo(UserInfo other) {
        // Copies through a JSON round trip, so the new object has the same field values.
        this(null, null, other.toJson());
    }

    public String getId() {
        return id;
    }

    /** First and last name joined by a space; either may be missing. */
    public String getFullName() {
        // Example: with only lastName "Ruiz", the format gives " Ruiz", trimmed to "Ruiz"; with
        // both names null the result is an empty string.
        return String.format("%s %s", firstName == null ? "" : firstName, lastName == null ? "" : lastName).trim();
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // Gson stores a null String as JSON null, which string() reads back as null.
        json.addProperty("id", id);
        json.addProperty("email", email);
        json.addProperty("password", password);
        json.addProperty("nickname", nickname);
        json.addProperty("firstName", firstName);
        json.addProperty("lastName", lastName);
        json.addProperty("displayName", displayName);
        json.addProperty("account", account);
        json.addProperty("newsDigestSubscribed", newsDigestSubscribed);
        json.addProperty("offersSubscribed", offersSubscribed);
        return json;
    }

    private static JsonObject parse(String json) {
        // Covers both null and "".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Malformed text makes Gson throw a JsonSyntaxException here.
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static String string(JsonObject json, String key) {
        // A present non-string value is converted by getAsString: a number 42 becomes "42".
        return json == null || !json.has(key) || json.get(key).isJsonNull() ? null : json.get(key).getAsString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole profile goes as one JSON string, which CREATOR reads back through the string
        // constructor.
        dest.writeString(toJson().toString());
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source.readString());
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
