package mapper;

import app.activation.DqResponse;

/** Turns a get-user-profile reply into what a caller of UserProfileRepository asked for. */
public interface ProfileCallback<T> {
    /** Throws the reply's failure when it is an error. */
    T map(DqResponse response) throws Exception;
}
