/*
 * Builds one object per get() call by taking a dependency from the wrapped Provider and passing it
 * to the constructor picked by the fixed integer kind. ofTracker sets kind 0 and ofMap sets 2.
 * Kind 1 builds the trial eligibility service, and any other value falls through to the view model
 * branch.
 */
package analytics2;

import app.di.EventTracker;

import java.util.Map;

import app.api.TrialEligibilityService;

import app.publications.HubViewModel;

import app.core.ResourceProvider;
import app.core.ServiceCache;

import hotspot.HotspotManager;

import javax.inject.Provider;

public final class AnalyticsFactory implements Provider{

    public final int kind;
    public final Provider source;

    public AnalyticsFactory(Provider source, int kind){
        this.kind = kind;
        this.source = source;
    }
    public static  AnalyticsFactory ofTracker(Provider source){
        return new AnalyticsFactory(source,0);
    }

    public static  AnalyticsFactory ofMap(Provider source){
        return new AnalyticsFactory(source,2);
    }


    @Override
    public Object get() {
        // Each call runs source.get() once and returns a new instance. A source that yields a
        // different type than the branch casts to fails with ClassCastException.
        switch (kind){
            case 0:
                HotspotManager  hotzoneController=(HotspotManager) source.get();
               return new AnalyticsTracker2(hotzoneController);
            case 1:
            ServiceCache  serviceCache=(ServiceCache) source.get();
            return new TrialEligibilityService(serviceCache);
            case 2:
                Map  tracker=(Map) source.get();
                return new EventTracker(tracker);
            default:
                ResourceProvider  resourceProvider=(ResourceProvider) source.get();
            return new HubViewModel(resourceProvider);
        }


    }
}
