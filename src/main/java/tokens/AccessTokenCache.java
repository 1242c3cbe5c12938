package tokens;

/** The last access token the server issued and its expiry (expires_on, as the server sends it). */
public final class AccessTokenCache {
    public static volatile String accessToken;
    public static volatile long expiresOn;

    private AccessTokenCache() {
    }
}
