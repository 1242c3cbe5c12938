/*
 * One reachability pass for ReachabilityManager, run on its task runner. It probes services
 * grouped by server and replaces the manager's reachable set, publishing it only when it changed.
 * It also fills in missing resolved URLs for reachable selected services. The general reachability
 * flag is refreshed at most every five minutes unless the pass is forced.
 */
package app.core;

import android.text.TextUtils;

import app.api.ServiceUrlResolver;
import app.api.UrlHelper;
import logging.Logger2;
import app.store.ServiceStore;
import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ReachabilityCheckTask extends TaskRunner.ExecutableTask {
   public final ReachabilityManager reachability;
   public final boolean force;

   /**
    * Probes again when forced, or when more than 300000 ms (five minutes) have passed since the
    * last check. When offline it sets reachable to false without probing; when online it probes
    * with no service and a 10000 ms timeout.
    */
   public final void checkReachability(boolean forced) {
      if (forced || Math.abs(System.currentTimeMillis() - reachability.lastCheckTime) > 300000L) {
         reachability.lastCheckTime = System.currentTimeMillis();
         reachability.reachable = (NetworkUtils.isNetworkConnected() ? reachability.reachabilityService.isReachable((Service) null, 10000) : false);
      }
   }

   @Override
   public void run() {
      ReachabilityManager reachabilityManager = reachability;

      // On the first pass the set is seeded with every service, so a pass that finds those same
      // services publishes nothing.
      if (reachabilityManager.lastUpdateTime == 0L) {
         synchronized (reachabilityManager.reachableServices) {
            reachabilityManager.reachableServices.addAll(reachabilityManager.serviceManager.getAllServices());
         }
      }

      reachability.lastUpdateTime = System.currentTimeMillis();
      long lastUpTime;
      HashSet<Service> lastReachables;
      synchronized (reachability.reachableServices) {
         // The idSummer sum and the set of services before and after the check decide whether
         // anything changed. Equal sums with equal sets skip publishing.
         lastUpTime = ServiceCache.idSummer.sumIds(reachability.reachableServices);
         lastReachables = new HashSet<>(reachability.reachableServices);
      }

      // A zero lastCheckTime makes the final checkReachability(false) probe even when the set did
      // not change.
      if (force) reachability.lastCheckTime = 0L;

      // This list stays empty when offline, so going offline clears and publishes the set if it
      // held any services.
      List<Service> reachables = new ArrayList<>();
      if (NetworkUtils.isNetworkConnected()) {
         List<Service> services = reachability.serviceManager.getAllServices();
         HashMap<String, List<Service>> selectedServers = new HashMap<>();
         HashMap<String, List<Service>> secondaryServers = new HashMap<>();
         HashMap<String, List<Service>> otherServers = new HashMap<>();
         // Unselected services go to other, selected non-primary ones to secondary, and selected
         // primary ones to selected. addToServerMap drops unavailable services.
         for (Service service : services) {
            String serverUrl = UrlHelper.getServerUrl(service);
            if (!service.selected) {
               reachability.addToServerMap(otherServers, serverUrl, service);
               continue;
            }
            if (!service.primary) {
               reachability.addToServerMap(secondaryServers, serverUrl, service);
               continue;
            }
            reachability.addToServerMap(selectedServers, serverUrl, service);
         }
         // Fall back to less preferred groups only when nothing better is reachable
         reachability.collectReachable(reachables, selectedServers, force);
         if (reachables.isEmpty()) {
            reachability.collectReachable(reachables, otherServers, force);
         }
         if (reachables.isEmpty()) {
            reachability.collectReachable(reachables, secondaryServers, force);
         }
      }

      long currentId = ServiceCache.idSummer.sumIds(reachables);
      Logger2.LogTag log = Logger2.logTag;
      log.setTag("ServiceReachability");
      log.print("reachable: " + reachables);

      // Both the id sum and the set are compared, so a change in order alone does not publish.
      if (lastUpTime != currentId || !lastReachables.equals(new HashSet<>(reachables))) {
         synchronized (reachability.reachableServices) {
            reachability.reachableServices.clear();
            reachability.reachableServices.addAll(reachables);
         }

         reachability.publishReachableServices();
         log.setTag("ServiceReachability");
         log.print("reachable notifyChanged");
         // After a change the general check runs at once, whatever its five-minute window.
         checkReachability(true);
      }

      Iterator iterator = reachables.iterator();

      while (iterator.hasNext()) {
         Service service = (Service)iterator.next();
         // A failed resolve leaves resolvedUrl empty, so the next pass tries again.
         if (service.selected && TextUtils.isEmpty((CharSequence)service.resolvedUrl)) {
            try {
               service.resolvedUrl = ServiceUrlResolver.resolve(service);
               ServiceStore.save(service);
            } catch (Throwable throwable) {
               Logger2.logTag.error(throwable);
            }
         }
      }

      checkReachability(false);
   }

   public ReachabilityCheckTask(ReachabilityManager manager, boolean force) {
      reachability = manager;
      this.force = force;
   }
}
