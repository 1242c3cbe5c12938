package banners;

/** A click handler the publications hub may hand to the promo banners it builds; the hub passes none. */
public interface BannerCallback {
}
