package nd;

/** Whether the account has premium access, and until when. */
public final class PremiumInfo {
    public final boolean premium;
    public final long expiresAt;

    public PremiumInfo(boolean premium, long expiresAt) {
        this.premium = premium;
        this.expiresAt = expiresAt;
    }
}
