package app.banners;

/** A banner on a screen; once the user dismisses it, state changes no longer bring it back. */
public final class BannerController {
    public boolean dismissed;
}
