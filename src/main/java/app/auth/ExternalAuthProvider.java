/*
 * Gson model of an external sign-in provider; every field is marked @Expose, and authType tells
 * Authentication from Sharing.
 */
package app.auth;

import com.google.gson.annotations.Expose;

public final class ExternalAuthProvider {
    @Expose
    public String associatedSubscriptionBehaviourProfileName;
    @Expose
    public AuthType authType;
    @Expose
    public String displayName;
    @Expose
    public String provider;

    public enum AuthType {
        Authentication,
        Sharing
    }
}
