/*
 * Onboarding states, each tied to an integer code that fromValue maps back to its constant.
 */
package app.onboarding;

public enum OnboardingStatus {

    UNKNOWN(-1), NOT_COMPLETED(0), COMPLETED(1), CANCELLED_OR_ABORTED(2);

    public static final Companion Companion = new Companion();

    private final int value;

    OnboardingStatus(int value) {
        this.value = value;
    }

    public final int getValue() { return value; }

    public static final class Companion {

        /**
         * Scans values() in declaration order. A code with no match, such as 7, returns UNKNOWN,
         * which is the same result as -1.
         */
        public final OnboardingStatus fromValue(int value) {
            OnboardingStatus onboardingStatus = UNKNOWN;
            for (OnboardingStatus status : values()) {
                if (status.getValue() == value) {
                    onboardingStatus = status;
                    break;
                }
            }
            return onboardingStatus;
        }
    }
}
