package ads;

import java.util.List;

import kotlin.Pair;

/** One configured ad slot: the ad unit shown at a position of a screen. */
public abstract class AdSlot {

    public final AdPlacement placement;
    public final AdPosition position;

    protected AdSlot(String unitId, AdPlacement placement, AdPosition position) {
        this.placement = placement;
        this.position = position;
    }

    /** An ad shown as a view in the screen: a banner or an ad among a list's items. */
    public abstract static class Ad extends AdSlot {
        protected Ad(String unitId, AdPlacement placement, AdPosition position) {
            super(unitId, placement, position);
        }
    }

    /** A banner above, below or fixed over a screen's content. */
    public static final class Banner extends Ad {
        public Banner(String unitId, AdPlacement placement, AdPosition position) {
            super(unitId, placement, position);
        }
    }

    /** An ad placed among a list's items, at inlinePosition. */
    public static final class Inline extends Ad {
        public final int inlinePosition;

        public Inline(String unitId, AdPlacement placement, AdPosition position, int inlinePosition) {
            super(unitId, placement, position);
            this.inlinePosition = inlinePosition;
        }
    }

    /**
     * A full-screen ad between articles: first after the first-th article, then every between-th,
     * at most perSession times, in one of the sizes (width, height).
     */
    public static final class Interstitial extends AdSlot {
        public Interstitial(String unitId, AdPlacement placement, AdPosition position, int first, int between, int perSession, List<Pair<Integer, Integer>> sizes) {
            super(unitId, placement, position);
        }
    }
}
