/*
 * Turns a get-user-profile reply into a UserProfile built from the reply's XML, rethrowing the
 * reply's exception when it failed.
 */
package mapper;

import app.activation.DqResponse;
import app.activation.ErrorResult;
import app.activation.SuccessResult;
import resources.UserProfile;

/** UserProfileRepository's mapper from a get-user-profile reply to the UserProfile. */
public final class ReaderSettings implements ProfileCallback<UserProfile> {
    @Override
    public UserProfile map(DqResponse response) throws Exception {
        if (response.result instanceof ErrorResult) {
            throw ((ErrorResult) response.result).exception;
        }
        // Any result other than an ErrorResult is cast to SuccessResult here.
        return new UserProfile(((SuccessResult) response.result).xml);
    }
}
