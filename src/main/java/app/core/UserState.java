package app.core;

import com.evsanor.pressreader.android.core.Service;

/** The user's sign-in state, read from the current service. */
public final class UserState {
    public final Account account;

    public UserState(Service currentService) {
        account = new Account(currentService);
    }

    /** The account of the current service. */
    public static final class Account {
        private final Service service;

        public Account(Service service) {
            this.service = service;
        }

        /** The current service belongs to a registered, signed-in user. */
        public boolean isSignedIn() {
            return service != null && service.isRegisteredUser();
        }
    }
}
