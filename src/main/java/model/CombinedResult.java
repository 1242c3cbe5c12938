package model;

/** Four results zipped into one value (the trial flow: profile, eligibility, offers, subscriptions). */
public final class CombinedResult<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public CombinedResult(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
