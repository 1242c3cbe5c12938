package app.order;

import analytics2.AnalyticsTracker;
import app.billing.BillingService;
import app.core.ReachabilityManager;
import app.core.ServiceCache;
import app.repository.IssueListRepository;
import app.repository.SubscriptionRepository;
import catalog.CatalogRepository;
import config.AppConfig;
import config.DataSource;
import hotspot.HotspotManager;

/**
 * The order screen's view model as built by ViewModelFactory; the app.order callbacks take it under
 * this name, the other users under ContentViewModel.
 */
public class PublicationViewModel extends ContentViewModel {
    public PublicationViewModel(ReachabilityManager reachabilityManager, ServiceCache serviceManager,
            SubscriptionRepository subscriptionRepository, BillingService billingService,
            IssueListRepository issueListRepository, CatalogRepository newspaperRepository,
            HotspotManager hotspotManager, AnalyticsTracker analyticsTracker, AppConfig appConfig,
            DataSource dataSource) {
        super(reachabilityManager, serviceManager, subscriptionRepository, billingService, issueListRepository,
                newspaperRepository, hotspotManager, analyticsTracker, appConfig, dataSource);
    }
}
