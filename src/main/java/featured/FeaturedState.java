package featured;

/**
 * The featured-content state a FeaturedCache keeps for the current service.
 */
public final class FeaturedState {
}
