package model;

/** Four results zipped into one value (the trial flow: profile, eligibility, offers, subscriptions). */
public final class CombinedResult<A, B, C, D> {
    public final B second;

    public CombinedResult(A first, B second, C third, D fourth) {
        this.second = second;
    }
}
