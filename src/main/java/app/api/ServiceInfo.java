package app.api;

/** What "get-service-info" says about the service at a URL: its name and whether it needs the user to sign in. */
public class ServiceInfo {
    public String serviceName;
    public boolean authorizationRequired;

    /** The service answered without asking for a sign-in. */
    public boolean getSuccess() {
        return !authorizationRequired;
    }
}
