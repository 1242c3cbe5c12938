/*
 * Pairs two advertisement view builders; ServiceFactory.selectEndpoint returns secondary in
 * development environments and primary otherwise.
 */
package app.di;

import ads.AdvertisementViewBuilder;

public final class EndpointPair {
    public final AdvertisementViewBuilder primary;
    public final AdvertisementViewBuilder secondary;

    public EndpointPair(final AdvertisementViewBuilder primary,
                        final AdvertisementViewBuilder secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
