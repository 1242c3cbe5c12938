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

    /**
     * The publication page's state: the publication shown, the one selected (a supplement's
     * parent), its service, the order being set up and the chosen issue date.
     */
    public static class CacheEntry extends app.catalog.CacheEntry {
        public app.catalog.Publication publication;
        public app.catalog.Publication selectedPublication;
        public com.evsanor.pressreader.android.core.Service service;
        public app.core.OrderHelper.OrderState options = new app.core.OrderHelper.OrderState();
        public com.evsanor.pressreader.android.core.catalog.IssueDateInfo issueDateInfo = new com.evsanor.pressreader.android.core.catalog.IssueDateInfo();
    }

    /** The state this page keeps (the fields are CacheEntry's, the name its callbacks read it under). */
    public static final class PageState extends CacheEntry {
    }

    public final PageState pageState = new PageState();
    /** The page's publication thumbnail address on its service. */
    public String thumbnailUrl;
    public final ServiceProvider serviceProvider = new ServiceProvider();
    public final PublicationsStore publicationsStore = new PublicationsStore();

    /** The current service, for a page opened without one. */
    public final class ServiceProvider {
        public com.evsanor.pressreader.android.core.Service currentService() {
            return serviceManager.getCurrentService();
        }
    }

    /** The catalogue's publications matching a filter (the sort argument is not used). */
    public final class PublicationsStore {
        public java.util.List<app.catalog.Publication> query(com.evsanor.pressreader.android.core.catalog.NewspaperFilter filter, Object sort) {
            return newspaperRepository.loadNewspapers(filter, false, false);
        }
    }
}
