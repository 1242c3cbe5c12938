package app.social;

import app.auth.AuthMethod;

/** A sign-in method of a social network (Facebook and the like), offered beside the password. */
public interface SocialProvider extends AuthMethod {
}
