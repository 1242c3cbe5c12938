package offers;

/** The free trial offered to the user: the store region it is bought in (null when none fits) and whether the user may take it. */
public final class TrialOffer {
    public TrialOffer(String region, boolean eligible) {
    }
}
