/*
 * Updates the account for a service as an Rx action, with sync enabled unless the service is
 * offline. After the update, it resets the account manager when the service manager no longer has
 * a current service. Any exception is logged with Timber and swallowed, so subscribers always see
 * completion. Kind 0 does only this, while any other kind first reports a sync-requested event.
 */
package app.dispatch;

import app.di.AppComponent3;
import app.fragments.MoreFragment;
import com.evsanor.pressreader.android.core.Service;

public final class ServiceRunnable implements io.reactivex.functions.Action {
   public final int kind;
   public final Service service;

   @Override
   public final void run() {
      // enabled is always true, so updateAccount receives true for an online service and false for
      // an offline one.
      boolean enabled = true;
      switch (this.kind) {
         case 0:
            Service current = this.service;
            AccountsFragment.AccountsFragmentCompanion companion = AccountsFragment.companion;

            try {
               AppComponent3.getInstance().accountManager().updateAccount(current, current.isOffline() ? false : enabled);
               // The check runs after the update, so an update that leaves no current service
               // resets the account manager.
               if (AppComponent3.getInstance().getServiceManager().getCurrentService() == null) {
                  AppComponent3.getInstance().accountManager().reset();
               }
            } catch (Exception e) {
               timber.log.Timber.e(e);
            }
            break;
         default:
            Service target = this.service;
            int flag = MoreFragment.DEFAULT_FLAG;
            // Only this branch reports the sync request, and it does so before the update is
            // attempted.
            AppComponent3.getInstance().eventTracker.accountSyncRequested(enabled);

            try {
               AppComponent3.getInstance().accountManager().updateAccount(target, target.isOffline() ? false : enabled);
               if (AppComponent3.getInstance().getServiceManager().getCurrentService() == null) {
                  AppComponent3.getInstance().accountManager().reset();
               }
            } catch (Exception e) {
               timber.log.Timber.e(e);
            }
      }

   }

   public ServiceRunnable(Service service, int kind) {
      this.kind = kind;
      this.service = service;
   }
}
