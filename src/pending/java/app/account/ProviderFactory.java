/*
 * Creates a new view model on each get call from two inner providers, with the type choosing which
 * one. Type 0 builds NewsDigestViewModel from a service cache and an analytics tracker; any other
 * value builds InterestsViewModel from a content repository and preferences.
 */
package app.account;

import analytics2.AnalyticsTracker;
import app.content.ContentRepository;
import app.core.ServiceCache;
import app.inject.InstanceProvider;
import app.interests.InterestsViewModel;
import app.prefs.Preferences;

public final class ProviderFactory implements InstanceProvider {
    public final /* synthetic */ InstanceProvider firstProvider;
    public final /* synthetic */ InstanceProvider secondProvider;
    public final /* synthetic */ int type;

    /**
     * The inner providers must return the types the chosen view model expects, or get throws
     * ClassCastException.
     */
    public ProviderFactory(InstanceProvider firstProvider, InstanceProvider secondProvider, int i) {
        this.type = i;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Each call asks both providers again and returns a fresh instance; nothing is cached
        // here.
        if (this.type != 0) {
            return new InterestsViewModel((ContentRepository) this.firstProvider.get(), (Preferences) this.secondProvider.get());
        }
        return new NewsDigestViewModel((ServiceCache) this.firstProvider.get(), (AnalyticsTracker) this.secondProvider.get());
    }
}
