package app.profile;

/** What the profile screen asks its view model to do. */
public abstract class ProfileAction {

    /** Show the profile of the user with this name. */
    public static final class UserAction extends ProfileAction {
        public final String userName;

        public UserAction(String userName) {
            this.userName = userName;
        }
    }
}
