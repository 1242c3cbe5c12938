package app.books;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.auth.AuthMethod;

/** The sign-in methods the app offers (library card, social and partner accounts), by id. */
public final class RequestBuilder {
    /** Why an outside account is asked for: to share from it or to sign up with it. */
    public enum AuthType { sharing, signup }

    public final Map<String, AuthMethod> providers = new LinkedHashMap<>();

    public RequestBuilder(List<AuthMethod> methods) {
        for (AuthMethod method : methods) {
            providers.put(method.getId(), method);
        }
    }

    public AuthMethod getMethod(String id) {
        return providers.get(id);
    }

    /** Hands a sign-in activity's result to every method; each keeps only its own request code. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        for (AuthMethod method : providers.values()) {
            method.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Where the sign-in methods' settings file is read from (kind 7 of app.account.DispatchCallable). */
    public android.content.Context context;
    /** The sign-in methods' settings file (JSON), in the app's private files. */
    public String fileName;

    /** The remote configuration (JSON) as its loader publishes it; the latest one is kept. */
    public final io.reactivex.subjects.BehaviorSubject<com.google.gson.JsonElement> subject = io.reactivex.subjects.BehaviorSubject.create();
}
