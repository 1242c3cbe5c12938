package app.account;

import analytics2.AnalyticsTracker;
import app.content.ContentRepository;
import app.core.ServiceCache;
import javax.inject.Provider;
import app.interests.InterestsViewModel;
import app.prefs.Preferences;

/**
 * When type is 0, this builds NewsDigestViewModel from a ServiceCache and an AnalyticsTracker. Any
 * other value builds InterestsViewModel from a ContentRepository and Preferences. Both providers
 * must supply those types, in that order.
 */
public final class ProviderFactory implements Provider {
    public final /* synthetic */ Provider firstProvider;
    public final /* synthetic */ Provider secondProvider;
    public final /* synthetic */ int type;

    public ProviderFactory(Provider firstProvider, Provider secondProvider, int i) {
        this.type = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        if (this.type != 0) {
            return new InterestsViewModel((ContentRepository) this.firstProvider.get(), (Preferences) this.secondProvider.get());
        }
        return new NewsDigestViewModel((ServiceCache) this.firstProvider.get(), (AnalyticsTracker) this.secondProvider.get());
    }
}
