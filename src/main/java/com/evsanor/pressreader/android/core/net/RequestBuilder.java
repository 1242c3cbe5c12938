package com.evsanor.pressreader.android.core.net;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.net.exception.ResponseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.MemoryCache;
import io.reactivex.Single;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One call of a service's JSON API: the service's server address and a path, with query
 * parameters or a body. Nothing is sent until the Single that get(), post(), put(), execute() or
 * build() returns is subscribed; it emits the reply as JSON, or fails with a ResponseException
 * when the server answers with an error.
 */
public class RequestBuilder {
    /** The header that carries the service's activation number to the server. */
    public static final String ACTIVATION_HEADER = "X-Activation-Number";
    /** How long a reply asked for with cached stays in the memory cache: 5 minutes. */
    private static final long CACHE_TIME = 300000L;

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    public final Service service;
    public final String path;
    /** The books region the request is for, sent as the regionCode parameter; null for none. */
    public final String region;
    public final Map<String, String> params = new LinkedHashMap<>();
    public String body;
    public String contentType = "application/json; charset=UTF-8";
    /** build() may answer from the memory cache. */
    public boolean cached;

    public RequestBuilder(Service service, String path) {
        this(null, service, path);
    }

    public RequestBuilder(String region, Service service, String path) {
        this.region = region;
        this.service = service;
        this.path = path;
    }

    /** A null value leaves the parameter out. */
    public void addParam(String name, String value) {
        if (value != null) {
            params.put(name, value);
        }
    }

    public void setJsonBody(JsonObject json) {
        body = json.toString();
    }

    public String getUrl() {
        HttpUrl.Builder url = HttpUrl.get(service.getEndpoint()).newBuilder(path);
        if (region != null) {
            url.addQueryParameter("regionCode", region);
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return url.build().toString();
    }

    public Single<JsonElement> get() {
        return send("GET");
    }

    public Single<JsonElement> post() {
        return send("POST");
    }

    public Single<JsonElement> put() {
        return send("PUT");
    }

    public Single<JsonElement> delete() {
        return send("DELETE");
    }

    /** Posts the body when there is one, else gets. */
    public Single<JsonElement> execute() {
        return send(body == null ? "GET" : "POST");
    }

    /** The request as a Single: posts the body when there is one, else gets. */
    public Single<JsonElement> asSingle() {
        return execute();
    }

    /** Like get(), but with cached set a reply younger than 5 minutes is taken from memory. */
    public Single<JsonElement> build() {
        if (!cached) {
            return get();
        }
        return Single.fromCallable(() -> {
            String key = getUrl();
            JsonElement reply = (JsonElement) MemoryCache.instance.get(key);
            if (reply == null) {
                reply = call("GET");
                MemoryCache.instance.put(key, System.currentTimeMillis() + CACHE_TIME, reply);
            }
            return reply;
        });
    }

    private Single<JsonElement> send(String method) {
        return Single.fromCallable(() -> call(method));
    }

    private JsonElement call(String method) throws Exception {
        Request.Builder request = new Request.Builder().url(getUrl());
        if (service.activationNumber != null) {
            request.header(ACTIVATION_HEADER, service.activationNumber);
        }
        RequestBody requestBody = null;
        if (!method.equals("GET")) {
            requestBody = RequestBody.create(body == null ? "" : body, MediaType.get(contentType));
        }
        request.method(method, requestBody);
        try (Response response = client.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new ResponseException(response.code(), errorMessage(text));
            }
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }
    }

    /** The server's error text: the message field of a JSON reply, or the reply itself. */
    private static String errorMessage(String text) {
        try {
            JsonElement reply = JsonParser.parseString(text);
            if (reply.isJsonObject() && reply.getAsJsonObject().has("message")) {
                return reply.getAsJsonObject().get("message").getAsString();
            }
        } catch (RuntimeException notJson) {
            // plain text
        }
        return text;
    }
}
