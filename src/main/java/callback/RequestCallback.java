package callback;

import com.auth0.android.Auth0Exception;

/** Hears how an Auth0 request ended: its result, or the exception it failed with. */
public interface RequestCallback {
    void onSuccess(Object result);

    void onFailure(Auth0Exception error);
}
