package session;

import com.evsanor.pressreader.android.core.Service;

/**
 * The sign-in state that registration shares: the service just registered and the web auth token
 * of a signed-out account, which the next primary registered user takes over.
 */
public final class AuthSession {
    /** Where a token refresh sends the kept token (the server's auth-token path). */
    public final String source = "v1/auth/token";
    public Service currentService;
    public String token;

    public Service getService() {
        return currentService;
    }

    /** Forgets the kept service and token (a sign-in was cancelled or dismissed). */
    public void clear() {
        currentService = null;
        token = null;
    }
}
