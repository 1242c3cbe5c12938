package nd;

/** Whether the account has premium access, and until when. */
public final class PremiumInfo {
}
