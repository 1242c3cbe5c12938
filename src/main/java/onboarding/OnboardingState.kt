package onboarding

/** What the onboarding screens show. */
sealed class OnboardingState {
    /**
     * The account's subscription: whether it has expired, the days left, and whether the user must
     * still be told it ends (false only for a trial that renews by itself).
     */
    class SubscriptionInfo(@JvmField val expired: Boolean, @JvmField val daysLeft: Long, @JvmField val showEnd: Boolean) :
        OnboardingState()
}
