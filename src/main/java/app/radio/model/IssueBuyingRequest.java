/*
 * Value pairing an issue id with the service it must be bought on. Equality, hashing and the text
 * form all use both fields, so requests for the same issue on the same service match as map or set
 * keys.
 */
package app.radio.model;

import com.evsanor.pressreader.android.core.Service;

import java.util.Objects;

/** The radio screen needs the issue issueId bought on service before it can read it. */
public final class IssueBuyingRequest {
    public final String issueId;
    public final Service service;

    public IssueBuyingRequest(String issueId, Service service) {
        this.issueId = issueId;
        this.service = service;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IssueBuyingRequest)) {
            return false;
        }
        IssueBuyingRequest other = (IssueBuyingRequest) o;
        // Objects.equals lets either field be null, and a null o fails the instanceof check.
        return Objects.equals(issueId, other.issueId) && Objects.equals(service, other.service);
    }

    @Override
    public int hashCode() {
        return Objects.hash(issueId, service);
    }

    @Override
    public String toString() {
        return "IssueBuyingRequest(issueId=" + issueId + ", service=" + service + ")";
    }
}
