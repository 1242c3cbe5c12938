/*
 * A javax.inject Provider that builds one of five objects, chosen by type. Type 0 builds a
 * PaymentService, 1 a ServiceAuthManager, 2 a CatalogLoader, 3 a NetworkStatusMonitor, and any
 * other value an IssueListRepository. Constructor arguments come from the supplied providers in
 * fixed positions, so each provider must yield the type its position is cast to. Every get()
 * queries the providers again and constructs a new object, with nothing cached here.
 */
package app.core;

import android.content.Context;

import javax.inject.Provider;

import app.catalog.CatalogRepository;
import app.di.ContextModule;
import app.repository.IssueListRepository;
import app.service.auth.ServiceAuthManager;
import catalog.CatalogLoader;
import catalog.CatalogSource;
import config.AppConfig;
import config.DataSource;
import config.DatabaseHelper;
import connectivity.LocationProvider;
import connectivity.NetworkStatusMonitor;
import datasource.DqDataSource;
import device.DeviceInfo;
import hotspot.HotspotManager;
import mappers.MapperFactory;
import mappers.XmlNodeToGetIssuesMapper;
import mappers.XmlNodeToIssueAccessStatusMapper;

public final class ProviderFactory implements Provider {
   public final int type;
   /**
    * For types 0–3 this holds the fourth Provider and is cast back to one. The three-argument
    * constructor stores a ContextModule here instead, which get() never reads.
    */
   public final Object extra;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;

   public ProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int type) {
      this.type = type;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.extra = fourthProvider;
   }

   @Override
   public final Object get() {
      int type = this.type;
      // Only 0–3 are tested explicitly; 4, or any other value, falls through to
      // IssueListRepository.
      if(type != 0) {
         if(type != 1) {
            if(type != 2) {
               if(type != 3) {
                  Object dataSource = this.firstProvider.get();
                  Object issuesMapper = this.secondProvider.get();
                  // The third argument comes from thirdProvider, which the three-argument
                  // constructor sets to the MapperFactory singleton.
                  return new IssueListRepository((DqDataSource)dataSource, (XmlNodeToGetIssuesMapper)issuesMapper, (XmlNodeToIssueAccessStatusMapper)this.thirdProvider.get());
               } else {
                  Object reachability = this.firstProvider.get();
                  Object hotspots = this.secondProvider.get();
                  // Order for type 3: reachability, hotspots, AppConfig, then LocationProvider
                  // from extra.
                  return new NetworkStatusMonitor((ReachabilityManager)reachability, (HotspotManager)hotspots, (AppConfig)this.thirdProvider.get(), (LocationProvider)((Provider)this.extra).get());
               }
            } else {
               Object serviceManager = this.firstProvider.get();
               Object repository = this.secondProvider.get();
               // Order for type 2: service manager, catalog repository, AppConfig, then
               // CatalogSource from extra.
               return new CatalogLoader((ServiceManager)serviceManager, (CatalogRepository)repository, (AppConfig)this.thirdProvider.get(), (CatalogSource)((Provider)this.extra).get());
            }
         } else {
            Object dataSource = this.firstProvider.get();
            Object databaseHelper = this.secondProvider.get();
            // Order for type 1: DataSource, DatabaseHelper, service manager, then DeviceInfo from
            // extra.
            return new ServiceAuthManager((DataSource)dataSource, (DatabaseHelper)databaseHelper, (ServiceManager)this.thirdProvider.get(), (DeviceInfo)((Provider)this.extra).get());
         }
      } else {
         Object context = this.firstProvider.get();
         // Order for type 0: Context, DataSource, DatabaseHelper, then AppConfig from extra.
         return new PaymentService((Context)context, (DataSource)this.secondProvider.get(), (DatabaseHelper)this.thirdProvider.get(), (AppConfig)((Provider)this.extra).get());
      }
   }

   /**
    * Fixes type 4, so get() builds an IssueListRepository from the two given providers plus the
    * mapper singleton.
    */
   public ProviderFactory(ContextModule module, Provider firstProvider, Provider secondProvider) {
      Provider mapperProvider = MapperFactory.InstanceHolder.INSTANCE;
      this.type = 4;
      this.extra = module;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = mapperProvider;
   }

   /**
    * Provider order must match the type-0 branch: Context, DataSource, DatabaseHelper, AppConfig.
    */
   public static ProviderFactory forPaymentService(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
      return new ProviderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, 0);
   }

   /**
    * Provider order must match the type-2 branch: service manager, catalog repository, AppConfig,
    * CatalogSource.
    */
   public static ProviderFactory forCatalogLoader(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider) {
      return new ProviderFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, 2);
   }
}
