/*
 * Hierarchy of one-off splash events that SplashViewModel posts to its events LiveData. Here only
 * ShowOnboarding and Message are posted; Message carries a destination key.
 */
package app.splash;

public abstract class SplashState {

    public boolean passed;

    public static final class Dismissed extends SplashState {}

    public static final class Timed extends SplashState {
        public final boolean dismissible;
        public final boolean enabled;
        public final long timestamp;

        public Timed(boolean enabled, long timestamp, boolean dismissible) {
            this.enabled = enabled;
            this.timestamp = timestamp;
            this.dismissible = dismissible;
        }
    }

    public static final class Unknown extends SplashState {}

    public static final class Idle extends SplashState {}

    public static final class Ready extends SplashState {
        public final boolean enabled;

        public Ready(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class Message extends SplashState {
        /**
         * From postDestination this is a key such as DESTINATION_SCREEN_HOME or
         * DESTINATION_SCREEN_SIGN_UP.
         */
        public final String message;

        public Message(String message) {
            this.message = message;
        }
    }

    public static final class ShowOnboarding extends SplashState {}

    public static final class OnboardingReenabled extends SplashState {}

    public static final class ConfigLoaded extends SplashState {}
}
