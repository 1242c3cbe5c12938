package lj;

import com.google.gson.JsonElement;

/** Receives a server's JSON reply. */
public interface ResponseHandler {
    void onResponse(JsonElement response);
}
